package mobile.food.test;

import java.io.Serializable;

/**
 * Serializable so instances can be passed or stored whole; the fixed version id keeps saved copies
 * readable while the fields stay compatible.
 */
public class Bookmark implements Serializable
{

  private static final long serialVersionUID = 1L;

  private String bkType;
  private String bkName;
  private String bkDscrpt;
  private String bkUrl;

  public Bookmark (String _bkType, String _bkName, String _bkDscrpt, String _bkUrl)
  {
    bkType = _bkType;
    bkName = _bkName;
    bkDscrpt = _bkDscrpt;
    bkUrl = _bkUrl;
  }

  public String getName ()
  {
    return bkName;
  }

  public String getDscrpt ()
  {
    return bkDscrpt;
  }

  public String getUrl ()
  {
    return bkUrl;
  }
  
  public String getType()
  {
	  return bkType;
  }
  
  /**
   * Type is the only field that can change after construction.
   */
  public void setType(String _bkType)
  {
	  bkType = _bkType;
  }

/*
 * This function is used to display the name in a list view instead of the object address
 */
  @Override
  public String toString ()
  {
    return bkName;
  }

}
