/*
 * Runs app startup on top of the base StartupManager: it adds two services to the registry that
 * the application context exposes, opens the app's writable SQLite database, and builds one
 * MasterDataStoreWithKnowledgeOfHashCode for each of 19 master-record types. Each store pairs a
 * unique store name with a Gson-backed translator for a list of its record type. All stores share
 * one MasterDataStoreDbFileNameHelper over that database and the same files directory. The
 * finished map, keyed by record class, goes to MasterDataStoresInitializer, which receives the two
 * companion constants as its constructor arguments.
 */
package com.telvotia.autoinspekt.startup

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.google.gson.reflect.TypeToken
import com.talmeria.application.core.services.ServicesRegistry
import com.talmeria.application.core.startup.StartupManager
import com.talmeria.mfcandroidlocalpersistence.MasterDataStoreWithKnowledgeOfHashCode
import com.talmeria.mfcgenerictranslators.GenericTranslator
import com.telvotia.autoinspekt.bl.dal.local.db.sqlite.AISQLiteOpenHelper
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoreDbFileNameHelper
import com.telvotia.autoinspekt.bl.dal.local.stores.MasterDataStoresInitializer
import com.telvotia.autoinspekt.bl.dal.remote.aws.SecretsManager
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordAddJobTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBaseUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBodyType
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBranch
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordBuyerFee
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCIBaseUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCIClientUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordCity
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordClient
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordClientUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordDivision
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordFIBaseUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordFIClientUseCaseTemplates
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordInsuranceCompany
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordMMV
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordMenu
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordVideo
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordWarranty
import com.telvotia.autoinspekt.bl.dal.vo.stores.MasterDataRecordYard
import com.telvotia.autoinspekt.utils.AIAppLogger
import com.telvotia.autoinspekt.utils.AIDeviceInfoController

import java.io.File
import java.lang.reflect.Type

/**
 * The override of init is the only entry point. Everything else here is private and runs
 * synchronously inside it, on whatever thread calls init.
 */
class ApplicationStartupManager : StartupManager() {


    /**
     * Neither constant is read in this class. They only configure the MasterDataStoresInitializer
     * built at the end of initializeMasterDataStores, and their meaning is defined there.
     */
    companion object {
        /**
         * Passed as the first constructor argument of MasterDataStoresInitializer.
         */
        private const val MAX_POOL_SIZE_FOR_DATA_STORES_INITIALIZATION = 10
        /**
         * Passed as the second constructor argument. The value 3000 is interpreted by
         * MasterDataStoresInitializer, not here.
         */
        private const val SLEEP_INTERVAL = 3000
    }

    /**
     * The order matters: the base class initializes first, then services are registered, then the
     * database is opened and the stores are built. Changing the order would make store
     * construction run before base setup or service registration has happened.
     */
    override fun init(applicationContext: Context, filesDir: File) {
        AIAppLogger.d("initializing application.. ")
        // Called before any app-specific work so that the base StartupManager setup is in place
        // first.
        super.init(applicationContext, filesDir)

        registerServices(applicationContext)

        // Taken from the shared helper singleton. This single handle is the only database access
        // the stores get, through the one helper built in initializeMasterDataStores.
        val writableDatabase = AISQLiteOpenHelper.DATABASE_HELPER_INSTANCE.writableDatabase
        initializeMasterDataStores(writableDatabase, filesDir)
    }

    /**
     * Looks up the registry by the string name "ServicesRegistry", the simple class name, through
     * getSystemService. The safe cast means that if the context returns null or an object of
     * another type, no service is registered and no error is raised.
     */
    private fun registerServices(context: Context) {
        val systemService = context.getSystemService(ServicesRegistry::class.java.simpleName)
        (systemService as? ServicesRegistry)?.run {
            // A fresh SecretsManager is created and registered on every call to init.
            registerService(SecretsManager())
            // Registered after SecretsManager, with the same receiver as the first call.
            registerService(AIDeviceInfoController())
        }

    }

    /**
     * Builds the class-to-store map and hands it to the initializer. To add a master type, add a
     * block with a new store name and a translator whose TypeToken uses the same record class that
     * is used as the map key. The map's value type is a wildcard, so the compiler will not catch a
     * key that does not match its translator.
     */
    private fun initializeMasterDataStores(db: SQLiteDatabase, filesDir: File) {
        // One helper instance fills all three helper parameters of every store, so all 19 stores
        // share the same database handle.
        val helper = MasterDataStoreDbFileNameHelper(db)
        // A HashMap gives the initializer no insertion order. Putting the same class twice would
        // silently replace the earlier store.
        val mastersTypeToStorageMap = HashMap<Class<*>, MasterDataStoreWithKnowledgeOfHashCode<*>>()

        // The var is reused for every store. Reassigning it later does not change entries already
        // put into the map, because the map holds its own reference to each store.
        var masterDataStore: MasterDataStoreWithKnowledgeOfHashCode<*> = MasterDataStoreWithKnowledgeOfHashCode(
            "master.data.store.bodyType",
            object : GenericTranslator<MasterDataRecordBodyType>() {
                // Returns List<MasterDataRecordBodyType> as a full generic Type. An anonymous
                // TypeToken subclass keeps the type argument that erasure would otherwise drop, so
                // Gson can build the list elements as the record class.
                override fun getDataType(): Type {
                    return object : TypeToken<List<MasterDataRecordBodyType>>() {

                    }.type
                }
            },
            helper,
            helper,
            filesDir,
            helper
        )
        // The key must be the same class as the translator's type parameter for the lookup to
        // reach the right store.
        mastersTypeToStorageMap[MasterDataRecordBodyType::class.java] = masterDataStore

        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.branch",
                object : GenericTranslator<MasterDataRecordBranch>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordBranch>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
        )
        // put and the index-set form used elsewhere are equivalent here.
        mastersTypeToStorageMap.put(MasterDataRecordBranch::class.java, masterDataStore)

        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.city",
                object : GenericTranslator<MasterDataRecordCity>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordCity>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
        )
        // The key is the city record class, matching the translator above.
        mastersTypeToStorageMap.put(MasterDataRecordCity::class.java, masterDataStore)

        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.division",
                object : GenericTranslator<MasterDataRecordDivision>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordDivision>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
        )
        // The key is the division record class.
        mastersTypeToStorageMap.put(MasterDataRecordDivision::class.java, masterDataStore)

        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.yard",
                object : GenericTranslator<MasterDataRecordYard>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordYard>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
        )
        // The key is the yard record class.
        mastersTypeToStorageMap.put(MasterDataRecordYard::class.java, masterDataStore)

        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.insurer",
                object : GenericTranslator<MasterDataRecordInsuranceCompany>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordInsuranceCompany>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
        )
        // The store name says "insurer", while the key and translator use
        // MasterDataRecordInsuranceCompany. The class is what identifies the entry in the map.
        mastersTypeToStorageMap.put(MasterDataRecordInsuranceCompany::class.java, masterDataStore)

        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.mmv",
                object : GenericTranslator<MasterDataRecordMMV>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordMMV>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
        )
        // The key is the MMV record class.
        mastersTypeToStorageMap.put(MasterDataRecordMMV::class.java, masterDataStore)

        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.client",
                object : GenericTranslator<MasterDataRecordClient>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordClient>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
        )
        // The key is the client record class.
        mastersTypeToStorageMap.put(MasterDataRecordClient::class.java, masterDataStore)

        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.buyer_fees",
                object : GenericTranslator<MasterDataRecordBuyerFee>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordBuyerFee>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
        )
        // The store name uses an underscore, unlike the others. Names are kept as they are because
        // the store receives them as given.
        mastersTypeToStorageMap.put(MasterDataRecordBuyerFee::class.java, masterDataStore)

        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.video",
                object : GenericTranslator<MasterDataRecordVideo>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordVideo>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
        )
        // The video store follows the same pattern as the stores above.
        mastersTypeToStorageMap[MasterDataRecordVideo::class.java] = masterDataStore
        //menu
        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.menu",
                object : GenericTranslator<MasterDataRecordMenu>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordMenu>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
        )
        // The menu store is the eleventh entry.
        mastersTypeToStorageMap[MasterDataRecordMenu::class.java] = masterDataStore

        masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.addjobtemplate",
                object : GenericTranslator<MasterDataRecordAddJobTemplates>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordAddJobTemplates>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
            )
            // The deeper indentation from here on does not change scope. These statements are
            // still in the same function body.
            mastersTypeToStorageMap.put(MasterDataRecordAddJobTemplates::class.java, masterDataStore)

            masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.usecasetemplate",
                object : GenericTranslator<MasterDataRecordBaseUseCaseTemplates>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordBaseUseCaseTemplates>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
            )
            // The base use-case template store; the key matches its translator.
            mastersTypeToStorageMap.put(MasterDataRecordBaseUseCaseTemplates::class.java, masterDataStore)

            masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.clientmappingtemplate",
                object : GenericTranslator<MasterDataRecordClientUseCaseTemplates>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordClientUseCaseTemplates>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
            )
            // The key is the client use-case template class.
            mastersTypeToStorageMap.put(MasterDataRecordClientUseCaseTemplates::class.java, masterDataStore)


            masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.ficlientmappingtemplate",
                object : GenericTranslator<MasterDataRecordFIClientUseCaseTemplates>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordFIClientUseCaseTemplates>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
            )
            // The FI client template store; its key matches its translator's type argument.
            mastersTypeToStorageMap.put(MasterDataRecordFIClientUseCaseTemplates::class.java, masterDataStore)


            masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.fibaseusecasetemplate",
                object : GenericTranslator<MasterDataRecordFIBaseUseCaseTemplates>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordFIBaseUseCaseTemplates>>() {
                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
            )
            // The FI base template store.
            mastersTypeToStorageMap.put(MasterDataRecordFIBaseUseCaseTemplates::class.java, masterDataStore)


            masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.warranty",
                object : GenericTranslator<MasterDataRecordWarranty>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordWarranty>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
            )
            // The warranty store is added between the FI and CI template stores. Its position has
            // no effect, because the map does not keep insertion order.
            mastersTypeToStorageMap.put(MasterDataRecordWarranty::class.java, masterDataStore)


            masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.ciclientmappingtemplate",
                object : GenericTranslator<MasterDataRecordCIClientUseCaseTemplates>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordCIClientUseCaseTemplates>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
            )
            // The CI client template store.
            mastersTypeToStorageMap.put(MasterDataRecordCIClientUseCaseTemplates::class.java, masterDataStore)


            masterDataStore = MasterDataStoreWithKnowledgeOfHashCode(
                "master.data.store.cibaseusecasetemplate",
                object : GenericTranslator<MasterDataRecordCIBaseUseCaseTemplates>() {
                    override fun getDataType(): Type {
                        return object : TypeToken<List<MasterDataRecordCIBaseUseCaseTemplates>>() {

                        }.type
                    }
                },
                helper,
                helper,
                filesDir,
                helper
            )
            // The nineteenth and last entry. Every record class imported here now has exactly one
            // store in the map.
            mastersTypeToStorageMap.put(MasterDataRecordCIBaseUseCaseTemplates::class.java, masterDataStore)

            // Built only after the map is complete, with the two companion constants in
            // declaration order.
            val initializer = MasterDataStoresInitializer(
                    MAX_POOL_SIZE_FOR_DATA_STORES_INITIALIZATION,
                    SLEEP_INTERVAL
            )
        // Receives the whole map at once. Whether this call blocks until the stores are ready
        // depends on MasterDataStoresInitializer, but init does nothing after it returns.
        initializer.initialize(mastersTypeToStorageMap)
    }
}
