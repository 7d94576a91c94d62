/*
 * Stand-in for the JNI library jposix (org.gnu.posix), which no registry
 * serves: the result of a stat() call.  Only the fields LandeNor.Debug reads.
 */
package org.gnu.posix;

public class StatInfo
{
    public long dev;
    public long ino;
    public long size;
}
