/*
 * Stores the description of one route entry: type, path, group, destination class, name,
 * description, two kinds of service factory, a provider class, an argument map and an optional
 * Element. Every constructor except the empty one funnels into the nine-argument constructor,
 * filling the values it does not take with null. The build factories do the same, with rawType
 * left null. Name and description have no setter, so they can be given only at construction, while
 * the rest can be replaced later through void setters.
 */
package us.zoom.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import javax.lang.model.element.Element;

public class ZmRouterInfo
{
    /**
     * No constructor sets this, so it stays null until setArguments runs; the map is kept by
     * reference, so later changes to the caller's map show through here.
     */
    private Map<String, String> arguments;
    private String description;
    private Class<?> destination;
    /**
     * Filled from the constructor parameter named key.
     */
    private String name;
    /**
     * Only the nine-argument constructor and setServiceFactory can fill this; every other
     * constructor and both build methods pass null.
     */
    private ServiceFactory<?> serviceFactory;
    private ServiceFactory2 serviceFactory2;
    /**
     * Set only through setProviderClz; no constructor assigns it.
     */
    private Class<?> providerClz;
    private Element rawType;
    
    /**
     * Global path of router metas.
     */
    private String mPath;
    
    /**
     * Group of router metas.
     */
    private String mGroup;
    
    /**
     * Types of route.
     */
    ZmRouterType mType;
    
    /**
     * Leaves every field null or unset. Name and description stay null for good because they have
     * no setter.
     */
    public ZmRouterInfo() {
    }
    
    /**
     * Yields the same result as the four-argument constructor below: rawType, name, description
     * and both factories are null.
     */
    @NonNull
    public static ZmRouterInfo build(ZmRouterType type, Class<?> destination, String path, String group) {
        return new ZmRouterInfo(type, null, destination, path, group, null, null, null, null);
    }
    
    public ZmRouterInfo(final ZmRouterType type, final Class<?> destination, final String path, final String group) {
        this(type, null, destination, path, group, null, null, null, null);
    }
    
    /**
     * Like the shorter build but also stores a ServiceFactory2, going through the six-argument
     * constructor with rawType null.
     */
    @NonNull
    public static ZmRouterInfo build(ZmRouterType type, Class<?> destination, String path, String group, ServiceFactory2 supplier) {
        return new ZmRouterInfo(type, null, destination, path, group, supplier);
    }
    
    /**
     * Delegates with name, description and serviceFactory set to null.
     */
    public ZmRouterInfo(final ZmRouterType type, final Element rawType, final Class<?> destination, final String path, final String group,
                      final ServiceFactory2 supplier) {
        this(type, rawType, destination, path, group, null, null, supplier, null);
    }
    
    /**
     * Stores key as name; only serviceFactory is left null.
     */
    public ZmRouterInfo(final ZmRouterType type, final Element rawType, final Class<?> destination, final String path, final String group,
                      final String key, final String description, final ServiceFactory2 supplier) {
        this(type, rawType, destination, path, group, key, description, supplier, null);
    }
    
    /**
     * The only constructor that assigns fields. Every other constructor and both build methods
     * reach it, so a change in parameter order or meaning here affects them all.
     */
    public ZmRouterInfo(final ZmRouterType mType, final Element rawType, final Class<?> destination, final String mPath, final String mGroup,
                      final String key, final String description,
                      final ServiceFactory2 serviceFactory2, final ServiceFactory<?> serviceFactory) {
        this.mType = mType;
        this.rawType = rawType;
        this.destination = destination;
        this.mPath = mPath;
        this.mGroup = mGroup;
        this.name = key;
        this.description = description;
        this.serviceFactory2 = serviceFactory2;
        this.serviceFactory = serviceFactory;
    }
    
    /**
     * Returns null unless setArguments was called, since no constructor fills it.
     */
    public Map<String, String> getArguments() {
        return arguments;
    }
    
    public String getDescription() {
        return description;
    }
    
    public Class<?> getDestination() {
        return destination;
    }
    
    public String getGroup() {
        return mGroup;
    }
    
    public String getName() {
        return name;
    }
    
    public String getPath() {
        return mPath;
    }
    
    public Class<?> getProviderClz() {
        return providerClz;
    }
    
    public Element getRawType() {
        return rawType;
    }
    
    public ServiceFactory<?> getServiceFactory() {
        return serviceFactory;
    }
    
    public ServiceFactory2 getServiceFactory2() {
        return serviceFactory2;
    }
    
    public ZmRouterType getType() {
        return mType;
    }
    
    public void setArguments(final Map<String, String> arguments) {
        this.arguments = arguments;
    }
    
    public void setDestination(final Class<?> destination) {
        this.destination = destination;
    }
    
    /**
     * Accepts null, which clears the group; neither this nor setPath checks the format of its
     * value.
     */
    public void setGroup(@Nullable final String group) {
        mGroup = group;
    }
    
    public void setPath(@Nullable final String path) {
        mPath = path;
    }
    
    public void setProviderClz(final Class<?> providerClz) {
        this.providerClz = providerClz;
    }
    
    public void setRawType(final Element rawType) {
        this.rawType = rawType;
    }
    
    public void setServiceFactory(final ServiceFactory<?> serviceFactory) {
        this.serviceFactory = serviceFactory;
    }
    
    public void setServiceFactory2(final ServiceFactory2 serviceFactory2) {
        this.serviceFactory2 = serviceFactory2;
    }
    
    public void setType(final ZmRouterType mType) {
        this.mType = mType;
    }
}
