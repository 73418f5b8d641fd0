package kb.param;

import java.util.GregorianCalendar;
import java.util.ResourceBundle;

/**
 * User specific data
 */
public final class UserData {
    
    static ResourceBundle res = ResourceBundle.getBundle("kb.param.Res");
    
    static final long serialVersionUID = 1000000000000000007L;
    /**
     * For storing with persistency-mechanism, the version help to ensure the correct read of the objects of this class
     */
    public static final int version = 1;
    
    /**
     * User License Type Value: <i>Single License</i><br>Value: 0
     */
    public static int LICENSESINGLE = 0;
    /**
     * User License Type Value: <i>Fixed Location License</i><br>Value: 10
     */
    public static int LICENSELOCATION = 10;
    /**
     * User License Type Value: <i>Company License</i><br>Value: 100
     */
    public static int LICENSECOMPANY = 100;

    
    // UserData: serial number of the program, type of license, etc.
    private static final String serialNumber = "04081101";
    /**
     * Fixed at compile time, so getLicenseType always returns the same label.
     */
    private static final int licenseType = LICENSESINGLE;
    private static final String name = "Doe";
    // "endOfDemoTime" - Enddate of usable DEMO-Version of the software.
    private static final long endOfDemoTime = new GregorianCalendar(2005,5,1,0,0).getTime().getTime();
    private static final String firstName = "Jane";
    private static final String company = "Samplesoft";
    private static final String tel = "";
    private static final String fax = "";
    private static final String web = "";
    private static final String eMail = "mail@samplesoft.example";
    private static final String country = "Norway";
    private static final String postalCode = "1234";
    private static final String city = "Sampletown";
    private static final String street = "Sample Street 1";
    private static final String additionalText = "KBTablePrinter, licensed for use in Samplesoft only.";


    protected UserData() {
    }

    /**
     * Returns the company name
     */
    public static final String getCompany() {
        return company;
    }
    /**
     * Returns the e-mail address
     */
    public static final String getEMail() {
        return eMail;
    }
    /**
     * Returns the fax number
     */
    public static final String getFax() {
        return fax;
    }
    /**
     * Returns the last name
     */
    public static final String getName() {
        return name;
    }
    /**
     * The "endOfDemoTime" specifies the time in milli seconds up to which the program
     * is running.
     * @return the end of the demo time in milli seconds
     */
    public static final long getEndOfDemoTime() {
        return endOfDemoTime;
    }
    /**
     * Returns the first name
     */
    public static final String getFirstName() {
        return firstName;
    }
    /**
     * Returns the phone number
     */
    public static final String getTel() {
        return tel;
    }
    /**
     * Returns the web address
     */
    public static final String getWeb() {
        return web;
    }
    /**
     * Returns the country
     */
    public static final String getCountry() {
        return country;
    }
    /**
     * Returns the postal code
     */
    public static final String getPostalCode() {
        return postalCode;
    }
    /**
     * Returns the city
     */
    public static final String getCity() {
        return city;
    }
    /**
     * Returns the street
     */
    public static final String getStreet() {
        return street;
    }
    /**
     * Returns the additional text
     */
    public static final String getAdditionalText() {
        return additionalText;
    }

    /**
     * Returns type of userlicense as a string: "Single" / "Location" / "Company"
     */
    public static final String getLicenseType() {
        // A license code matching none of the three constants yields an empty string.
        String slt = "";
        if (licenseType == LICENSESINGLE) {
            slt = "Single";
        } else if (licenseType == LICENSELOCATION) {
            slt = "Location";
        } else if (licenseType == LICENSECOMPANY) {
            slt = "Company";
        }
        return slt;
    }

    
    /**
     * Returns the serial number of the program
     */
    public static final String getSerialNumber() {
        return serialNumber;
    }
}
