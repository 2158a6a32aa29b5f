/*
 * Persists a store's records as a JSON array in a file under a base folder, and tracks which file
 * is current through two helpers: the update helper records a path, hash and time for the store
 * id, and the retriever returns the path last recorded. Each change writes a new randomly named
 * file, records its path, and only then deletes the previous file, so a failure before the record
 * step leaves the old path and file in use. init reads the recorded file and loads its records
 * without firing a change event; when there is no content, it records an empty path and hash.
 */
package com.talmeria.mfcandroidlocalpersistence;

import android.util.Log;

import com.talmeria.mfcgenerictranslators.MasterDataTranslator;
import com.talmeria.mfcrandroiddatastore.MasterDataStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Scanner;

import org.json.JSONArray;

/**
 * This class exemplifies a store which is based on sqlite database and stores the details of data
 * in a local sqlite database.
 * Responsible for storing/retrieving the latest *.dbfile which is associated with the MasterDataStore.
 *
 * This class provides ways to store contents in an sqlite database. It uses an object
 * that is passed to it, which can create a file and return its location. This is to ensure we have
 * control over where in file system contents can be stored. Also their specific folder can be
 * defined for use with this class
 *
 */

public abstract class SqliteBasedStore<T> extends MasterDataStore<T>{

    private static final String TAG = "SqliteBasedStore";

    /**
     * Must stay stable for the life of the store, because it keys both helpers and prefixes every
     * contents file name.
     */
    protected abstract String getDataStoreId();
    private static final String STORE_FILE_NAME_EXTENSION = ".dbfile";
    private final MasterDataStoreDbFileNameRetriever retriever;
    private final MasterDataStoreDbFileNameUpdateHelper updateHelper;
    private final MasterDataTranslator<T> translator;
    private final File baseFolderForStoringContents;

    protected SqliteBasedStore(MasterDataTranslator<T> masterDataTranslator,
                            MasterDataStoreDbFileNameUpdateHelper masterDataStoreDbFileNameUpdateHelper,
                            MasterDataStoreDbFileNameRetriever masterDataStoreDbFileNameRetriever,
                            File baseFolderForStoringContents) {
        this.translator = masterDataTranslator;
        this.updateHelper = masterDataStoreDbFileNameUpdateHelper;
        this.retriever = masterDataStoreDbFileNameRetriever;
        this.baseFolderForStoringContents = baseFolderForStoringContents;
    }

    @Override
    protected MasterDataTranslator<T> getTranslator() {
        return this.translator;
    }

    @Override
    protected void onContentsChanged(String contentsHash) {
        Log.d(TAG, "contents of DataStore have changed for " + getDataStoreId());
        try{
            JSONArray jsonArray = this.translator.json(this.getAll());
            String stringifiedContents = jsonArray.toString();

            // The old path is captured before the new one is recorded, because afterwards the
            // retriever would return the new file.
            File oldFile = new File(getContentsFileName());

            // Writing happens before recording, so a write failure throws before the helper is
            // called and the previously recorded file stays current.
            File tempFile = saveContentsToFile(stringifiedContents);
            String tempFilePath = tempFile.getAbsolutePath();

            storeMasterDataRecordFileNameInDb(tempFilePath, contentsHash);
            // The path is read back from the retriever only to log what was actually recorded.
            tempFilePath = getContentsFileName();
            Log.d(TAG, "Stored record = " + tempFilePath + " with MaxID=" + this.getMaxID());
            // Deletion comes last, so the old file is removed only once the new path has been
            // stored.
            deleteOldFile(oldFile);
        }catch(Exception e){
            Log.e(TAG, "There was a problem in persisting changed contents in Db:" + e.getMessage());
        }
    }

    @Override
    protected void init() {
        try{
            String contentsFromFile = fetchContentFromFile();
            // An empty string covers all of these cases: no path recorded, a missing file and a
            // file with no content.
            if(!"".equalsIgnoreCase(contentsFromFile)){
                JSONArray jsonArray = new JSONArray(contentsFromFile);
                persistWithoutFiringOnContentsChangedEvent(this.translator.getListFromJsonArray(jsonArray));
                Log.d(TAG, "Contents found for " + getDataStoreId() +
                        " from localDb MaxID=" + this.getMaxID());
            }else{
                Log.d(TAG, "Contents were not available in localDb for DataStoreId= " + getDataStoreId() );
                Log.d(TAG, "This is an expected case when fresh install.");
                // Records an empty file name and empty hash, together with the current date, for
                // this id.
                storeMasterDataRecordFileNameInDb("","");
            }
        }catch(Exception e){
            Log.e(TAG, "During initialize, we couldn't get data from store.. it means we need data from Webservice");
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Builds a path from the base folder, store id, a random double in [0, 1) and the extension;
     * for example, base /files and id cities give /files/cities_0.5.dbfile.
     */
    private String getNewFileNameForStorage(){
        return this.baseFolderForStoringContents.getAbsolutePath()
                + File.separator
                + this.getDataStoreId()
                +"_"
                + Math.random()
                + STORE_FILE_NAME_EXTENSION;
    }

    private void storeMasterDataRecordFileNameInDb(String contentsFileName, String contentHash){
        updateHelper.storeMasterDataRecord(getDataStoreId(),contentsFileName,contentHash,new Date());
    }

    private String getContentsFileName(){
        return retriever.retrieveFileNameForMasterDataRecord(getDataStoreId());
    }

    private File saveContentsToFile(String jsonString) throws IOException{
        File file = new File(getNewFileNameForStorage());
        // A name can repeat by chance, so an existing file is removed first and the new contents
        // never append to old ones.
        if(file.exists()){
            file.delete();
        }
        file.setWritable(true);
        file.createNewFile();

        FileOutputStream fileOutputStream = null;
        PrintWriter writer = null;
        boolean wasSuccess = true;
        try {
            fileOutputStream = new FileOutputStream(file);
            writer = new PrintWriter(fileOutputStream);
            writer.write(jsonString);
            writer.flush();
            // PrintWriter does not throw on write failures, so checkError is the only way this
            // method learns that the write failed.
            if (writer.checkError()) {
                Log.e(TAG, "Exception in storing contents: write error");
                wasSuccess = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in storing contents: " + e.getMessage());
            wasSuccess = false;
        }finally{

            // Each close is attempted separately; if opening the stream failed, the writer is
            // still null, and the resulting exception is caught here and counted as a failure.
            try{
                writer.close();
            }catch(Exception e){
                Log.e(TAG, "Exception in storing contents: " + e.getMessage());
                wasSuccess = false;
            }

            try {
                fileOutputStream.close();
            } catch (Exception e) {
                Log.e(TAG, "Exception in storing contents: " + e.getMessage());
                wasSuccess = false;
            }
        }

        // Any failure in writing or closing becomes one IOException, which onContentsChanged
        // catches before the new path is recorded.
        if(!wasSuccess){
            throw new IOException("There was an issue in storing contents...");
        }else {
            return file;
        }
    }

    /**
     * Returns an empty string when no path is recorded or the file is gone, and otherwise returns
     * the file's lines joined with no separator.
     */
    private String fetchContentFromFile() throws IOException{
        String contentsFileName = getContentsFileName();

        if(contentsFileName == null || "".equalsIgnoreCase(contentsFileName)){
            return "";
        }

        File file = new File(contentsFileName);
        if(!file.exists()){
            return "";
        }

        StringBuffer contents = new StringBuffer();
        Scanner bufferedInputStream = null;
        try {
            bufferedInputStream = new Scanner(file);
            // Joining lines without separators keeps the JSON intact, because the file holds
            // JSONArray.toString() output, which has no raw line breaks.
            while (bufferedInputStream.hasNextLine()) {
                contents.append(bufferedInputStream.nextLine());
            }
            // Scanner does not throw on read errors, so its stored IOException is checked and
            // rethrown to avoid returning partial contents.
            if (bufferedInputStream.ioException() != null) {
                throw bufferedInputStream.ioException();
            }
        }catch(Exception e){
            Log.e(TAG, "Exception occured in scanning contents" + e.getMessage());
            // Every read failure reaches init as an IOException, where it is logged and the store
            // stays empty.
            throw new IOException(e);
        }finally{
            try {
                bufferedInputStream.close();
            } catch (Exception e) {
                Log.e(TAG, "Exception in retrieving contents.. bufferedInputStream close" + e.getMessage());
            }
        }

        return contents.toString();
    }

    private void deleteOldFile(File oldFile){
        if(oldFile.exists()){
            oldFile.delete();
        }
    }

}
