/*
 * Holds one shared instance with a metadata store, an alternate-formats loader and a resource
 * reader. The reader is pointed at the phone number metadata resource path.
 */
package app.phone.metadata;

import app.phone.store.AlternateFormatsLoader;

import app.phone.store.MetadataStore;

import app.phone.resource.MetadataSource;

import app.phone.resource.ResourceReader;

import app.callname.CallNameHelper2;

import app.lazy.LazyWrapper;

import app.barcode.MultiRoleHelper;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneMetadataCache {
    /**
     * Created eagerly when the class is initialised, so the fields below and the constructor's
     * work run at that time.
     */
    public static final PhoneMetadataCache instance = new PhoneMetadataCache();
    public final MetadataStore metadataStore = new MetadataStore();
    public final AlternateFormatsLoader alternateFormatsLoader = new AlternateFormatsLoader();
    /**
     * The path has no suffix attached. The constructor builds other paths by appending "_" to a
     * prefix.
     */
    public final ResourceReader phoneMetadataLoader = new ResourceReader("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    public PhoneMetadataCache() {
        new LazyWrapper((MetadataSource) new CallNameHelper2(3));
        new LazyWrapper(new MultiRoleHelper(3));
        // The remaining caches and resource prefixes are built but not kept.
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

}
