/*
 * Wraps two java.util.prefs nodes for one setting group: a per-user node and a site-default node
 * built from the same base path and node name. Getters read the user value, falling back to the
 * site default and then to the caller's default. User setters write only when the value differs
 * from a caller-given default; the putDefault methods write to the site node unconditionally.
 */
package Preferences;

import Gui.GlobalState;

import DrariNix.Preferences.PreferencesConstants;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * This class manages the user and site default nodes
 *
 */
public class PreferenceNodeManager implements PreferencesConstants {

	/**
	 * Set only by the three-argument constructor; after the no-argument one both stay null and the
	 * accessors throw NullPointerException.
	 */
	protected Preferences mUserPref ;
	protected Preferences mDefaultPref ;

	public Preferences getUserNode() {
		return mUserPref;
	}

	public Preferences getSiteDefaultNode() {
		return mDefaultPref;
	}

	public String  name() {
		return mUserPref.name();
	}

	/** Flushes the changes out to disk. */
	public void flush() {
		try {
			mUserPref.flush();
		} catch (BackingStoreException e) {
			// The error is reported and swallowed, so callers cannot tell the flush failed.
			GlobalState.error("Error flushing preferences",e);
		}
	}


	public String get(final String pKey,final String pDefault) {
		// If the user node lacks the key and the site node holds "x", the result is "x"; if
		// neither holds it, pDefault.
		return mUserPref.get(pKey,mDefaultPref.get(pKey,pDefault));
	}

	public boolean getBoolean(final String pKey,final boolean pDefault) {
		return mUserPref.getBoolean(pKey,mDefaultPref.getBoolean(pKey,pDefault));
	}

	public byte[] getByteArray(final String pKey,final byte[] pDefault) {
		return mUserPref.getByteArray(pKey,mDefaultPref.getByteArray(pKey,pDefault));
	}

	public double  getDouble(final String pKey,final double pDefault) {
		return mUserPref.getDouble(pKey,mDefaultPref.getDouble(pKey,pDefault));
	}

	/**
	 * Reads a float and widens it to double.
	 */
	public double  getFloat(final String pKey,final float pDefault) {
		return mUserPref.getFloat(pKey,mDefaultPref.getFloat(pKey,pDefault));
	}

	public int getInt(final String pKey,final int pDefault) {
		return mUserPref.getInt(pKey,mDefaultPref.getInt(pKey,pDefault));
	}

	public long getLong(final String pKey,final long pDefault) {
		return mUserPref.getLong(pKey,mDefaultPref.getLong(pKey,pDefault));
	}


	public void put(final String pKey,final String pValue,final String pDefault) {
		// pValue must not be null, since equals is called on it; an unchanged value is not
		// written, so an inherited site default stays in effect.
		if (!pValue.equals(pDefault)) {
			mUserPref.put(pKey,pValue);
		}
	}

	public void putBoolean(final String pKey,final boolean pValue,final boolean pDefault) {
		if (pValue != pDefault) {
			mUserPref.putBoolean(pKey,pValue);
		}
	}

	public void putDouble(final String pKey,final double pValue,final double pDefault) {
		if (pValue != pDefault) {
			mUserPref.putDouble(pKey,pValue);
		}
	}

	public void putFloat(final String pKey,final float pValue,final float pDefault) {
		if (pValue != pDefault) {
			mUserPref.putFloat(pKey,pValue);
		}
	}

	public void putInt(final String pKey,final int pValue,final int pDefault) {
		if (pValue != pDefault) {
			mUserPref.putInt(pKey,pValue);
		}
	}

	public void putLong(final String pKey,final long pValue,final long pDefault) {
		if (pValue != pDefault) {
			mUserPref.putLong(pKey,pValue);
		}
	}


	/* Site Default versions */
	public void putDefault(final String pKey,final String pValue) {
		// Written even when equal to the stored value; flush does not touch the site node.
		mDefaultPref.put(pKey,pValue);
	}

	public void putDefaultBoolean(final String pKey,final boolean pValue) {
		mDefaultPref.putBoolean(pKey,pValue);
	}

	public void putDefaultDouble(final String pKey,final double pValue) {
		mDefaultPref.putDouble(pKey,pValue);
	}

	public void putDefaultFloat(final String pKey,final float pValue) {
		mDefaultPref.putFloat(pKey,pValue);
	}

	public void putDefaultInt(final String pKey,final int pValue) {
		mDefaultPref.putInt(pKey,pValue);
	}

	public void putDefaultLong(final String pKey,final long pValue) {
		mDefaultPref.putLong(pKey,pValue);
	}

	public String  toString() {
		return mUserPref.absolutePath();
	}

	private final void initFields() {
		mUserPref = null ;
		mDefaultPref = null ;
	}

	public PreferenceNodeManager() {
		super();
		initFields();
	}

	public PreferenceNodeManager(final String pUSer,final String pTheAbsolutePath, final String pNodeName) {
		super();
		initFields();
		// For base "a", user "u1" and node name "/gui" the path is "a/u1/gui"; no separator is
		// added before pNodeName.
		mUserPref = Preferences.userRoot() . node(new StringBuffer().append(pTheAbsolutePath).append('/').append(pUSer).append(pNodeName).toString());
		// This path does not include the user, so every user's manager for a given node name
		// shares the same site node.
		mDefaultPref = Preferences.userRoot() . node(new StringBuffer().append(pTheAbsolutePath).append(SITE_USER_DEFAULT).append(pNodeName).toString());
	}
}
