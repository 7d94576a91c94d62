/*
 * Holds two objects fixed at construction, with no setters, and bases equality and hashing on both
 * members.
 */
package DataStructures;

public class Pair
{
  private Object mFirst;
  private Object mSecond;
  
  public Object getFirst()
  {
    return mFirst;
  }
  
  public Object getSecond()
  {
    return mSecond;
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("<").append(mFirst.toString()).append(",").append(mSecond.toString()).append(">");
    
    return buf.toString();
  }
  
  public boolean equals(Object aElement)
  {
    if (aElement == this)
    {
      return true;
    }
    
    if (!(aElement instanceof Pair))
    {
      return false;
    }
    
    Pair p   = (Pair)aElement;
    boolean ret = false;
    
    // Comparison is position by position, so <a,b> does not equal <b,a>.
    if (mFirst.equals(p.getFirst())
        && mSecond.equals(p.getSecond()))
    {
      ret = true;
    }
    
    return ret;
  }
  
  public int hashCode()
  {
    // XOR ignores order: member hashes 5 and 3 give 6 either way, and two equal members give 0.
    return mFirst.hashCode() ^ mSecond.hashCode();
  }
  
  public Pair(Object aFirst, Object aSecond)
  {
    mFirst  = aFirst;
    mSecond = aSecond;
  }
}
