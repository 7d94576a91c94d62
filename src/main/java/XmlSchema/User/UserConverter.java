/*
 * Converts between privilege names and Privilege objects through the PrivilegeSet singleton, and
 * maps any name it cannot resolve to PrivilegeSet.UNKNOWN instead of null.
 */
package XmlSchema.User;

import DataModels.UserModels.Privilege;
import DataModels.UserModels.PrivilegeSet;

public class UserConverter
{
	public UserConverter()
	{
	}

	public static Privilege parseStringToPrivilege(String privilegeString)
	{
		Privilege privilege = PrivilegeSet.getInstance().getPrivilege(privilegeString);
		if (privilege == null)
			privilege = PrivilegeSet.UNKNOWN;
		return privilege;
	}

	public static String printPrivilegeToString(Privilege priv)
	{
		return priv.getName();
	}
}
