/*
 * Static helpers reading device identity: the vendor through a native call, and manufacturer,
 * model and product name through Android system properties read by reflection.
 */
package us.zoom.zlt.zltmediacodec;

import java.lang.reflect.Method;

public class ZLTUtil
{
    public static final String TAG = "zealot";

    protected static final boolean DEBUG = false;

    protected static String vendor = "";
    
    public static native String getVendorString();

    /**
     * Discards its argument, so the log calls in the decode manager only build strings.
     */
    public static void log(String str)
    {
    }
    
    /**
     * Calls android.os.SystemProperties.get(key, defValue) by reflection and returns defValue on
     * any exception.
     */
    public static String getProperty(String key, String defValue)
    {
        try
        {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method method = properties.getMethod("get", new Class[] { String.class, String.class });
            return (String)method.invoke(properties, new Object[] { key, defValue });
        } catch (Exception ex)
        {
            return defValue;
        }
    }
    
    /**
     * Stores the native result in vendor, turning null into an empty string.
     */
    public static String getVendor() {
        vendor = getVendorString();
        if (vendor == null)
            vendor = "";
        return vendor;
    }

    public static String getManufacturer()
    {
        String manu = getProperty("ro.product.manufacturer", "");
        return manu;
    }
    
    public static String getModel()
    {
        String model = getProperty("ro.product.model", "");
        return model;
    }
    
    public static String getProductName()
    {
        String product_name = getProperty("ro.product.name", "");
        return product_name;
    }

}
