/*
 * Wraps a ChatListDataStore and builds its model lazily, on first access, from ModelDelegate.
 */
package us.zoom.proguard

class DataStoreFlowViewModel(
    dataStore: ChatListDataStore,
) : AbstractDataStoreViewModel(dataStore), ModelProvider {

    override val model: DataStoreModel by lazy { ModelDelegate(this) }

}
