/*
 * Stateless helpers for the app's screens, used from UI code. They mark HTML labels as required,
 * format timestamps and read bundled JSON assets. They build and create app-named storage folders
 * and read file sizes and video frame sizes. They also show a searchable pick-list dialog and
 * check several ID formats with regexes. The object holds no state, and each method works only
 * from its arguments, so the methods can be called in any order. Most failures are logged and
 * turned into fallback values such as "", "0" or "0 X 0" rather than thrown.
 */
package com.telvotia.autoinspekt.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.telvotia.autoinspekt.R
import java.io.File
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object AICommonUtils {

    /**
     * Converts the specified text into HTML which displays asterisk.
     *
     * @param str Text to be displayed in HTML format.
     *
     * @return Specified text into HTML which displays asterisk.
     */
    fun addMandatoryStar(str: String): String {
        // Returns raw HTML markup, so the red star appears only after the text is parsed as HTML,
        // for example with HtmlCompat.fromHtml.
        return str + "<font color='red' style='bold'>*</font>"
    }

    /*Get Current Date Time In String*/
    fun getDateTimeSeconds(): String {
        // hh with a gives a 12-hour clock plus an AM/PM marker whose text follows the default
        // locale; 14:05:09 prints as 02:05:09 PM in an English locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault())
        sdf.isLenient = false
        return sdf.format(Date())
    }

    fun isNotEmptyOrNull(input: String?): Boolean {
        // Trimming with it <= ' ' drops spaces and control characters at both ends, so "  \t "
        // counts as empty and gives false; comparing to "" ignoring case is just an emptiness
        // check.
        return input != null && !"".equals(input.trim { it <= ' ' }, ignoreCase = true)
    }

    //For reading json files

    fun loadJSONStringFromAsset(mContext: Context, screenName: String): String {
        // Reads the asset named screenName plus ".json" in one read, sized by available(), and
        // decodes it with the platform default charset; a missing asset or any read error yields
        // "" instead of an exception.
        return try {
            val `is` = mContext.assets.open("$screenName.json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            String(buffer)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    fun getBaseDirectoryPath(context: Context?, folderName: String): String {
        // Builds <app-specific external files dir>/<app_name string>/<folderName> and lets mkdirs
        // create every missing level; the path string is returned whether or not the folder
        // already existed.
        val internalStorageDir: File? = context?.getExternalFilesDir(null)
        val path = internalStorageDir?.absolutePath + "/" + context?.resources?.getString(R.string.app_name) + "/" + folderName
        val rootDir = File(path)
        if (!rootDir.exists()) {
            rootDir.mkdirs()
            AIAppLogger.d("directory created..." + path)
        }

        return path
    }

    fun getMediaDirectoryPath(context: Context?, folderName: String): String {
        // The shared storage root (/storage/emulated/0 on a device), the root the FileProvider's external-path names
        val path = android.os.Environment.getExternalStorageDirectory().path + "/" + context?.resources?.getString(R.string.app_name) + "/" + folderName
        val rootDir = File(path)
        if (!rootDir.exists()) {
            rootDir.mkdirs()
            AIAppLogger.d("directory created..." + path)
        }

        return path
    }

    fun getFileLength(fileName: String): String {
        var length: Long = 0
        try {
            val file = File(fileName)
            // File.length() gives 0 for a missing file, so a bad path returns "0" rather than an
            // error; the byte count is returned as a decimal string.
            length = file.length()
        } catch (ex: java.lang.Exception) {
            AIAppLogger.d("getFileLength:: ${ex.message}")
        }

        return length.toString()
    }

    fun getFileDimension(fileName: String): String {
        val retriever = MediaMetadataRetriever()
        var width = "0"
        var height = "0"
        try {
            retriever.setDataSource(fileName)
            // Decodes one frame of the video and reads its bitmap size, giving for example "1920 X
            // 1080"; a null frame or an unreadable source falls into the catch and leaves "0 X 0".
            val bitmap = retriever.frameAtTime
            retriever.release()
            width = "" + bitmap!!.width
            height = "" + bitmap.height
        } catch (ex: Exception) {
            AIAppLogger.d("Video date retrieve exception:: ${ex.message}")
        } finally {
            try {
                retriever.release()
            } catch (ex: Exception) {
                AIAppLogger.e(ex.message)
            }
        }

        return "$width X $height"
    }

    fun getBase64(str: String): String {
        var base64 = str
        try {
            val data = str.toByteArray(charset("UTF-8"))
            // Base64.DEFAULT wraps lines and ends with a newline, and trim removes only the outer
            // whitespace; every '=' is dropped, so "ab" encodes to "YWI=" and is returned as
            // "YWI".
            base64 = Base64.encodeToString(data, Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
            AIAppLogger.e("Exception ${e.message}")
        }
        return base64.replace("=","").trim()
    }

    fun setAlertDialogSearch(textView: TextView, hideImageView: ImageView, showImageView: ImageView, context: Context?, activity: Activity?, strTitle: String, arrayListValue: ArrayList<String>) {
        var adapter: ArrayAdapter<String>? = null
        // Does nothing when either context or activity is null; otherwise it builds a list dialog
        // whose chosen value is written into textView.
        if(context != null && activity != null) {
            val simpleCustomAlertDialogBuilder = AlertDialog.Builder(activity)
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.custom_dialog_layout, null)
            simpleCustomAlertDialogBuilder.setView(layout)
            val etSearch: EditText = layout.findViewById(R.id.etSearch)
            val lvView: ListView = layout.findViewById(R.id.lvDeatils)

            // The search box shows only for lists of 10 or more items; with 9 items it stays
            // hidden.
            if (arrayListValue.size < 10) {
                etSearch.visibility = View.GONE
            } else {
                etSearch.visibility = View.VISIBLE
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // adapter is assigned further down, but the listener reads the captured
                    // variable while the user types, so filtering works once the dialog is built;
                    // the ArrayAdapter filter narrows the rows to those matching the typed text.
                    adapter?.filter?.filter(s)
                }

                override fun afterTextChanged(s: Editable) {}
            })
            val dialogTextView = TextView(context)
            // Removes every occurrence of "Select Location" from the title before wrapping it in
            // bold black HTML.
            dialogTextView.text = HtmlCompat.fromHtml(
                "<b><font color='black'>" + strTitle.replace("Select Location", ""),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            dialogTextView.gravity = Gravity.CENTER
            dialogTextView.textSize = 20f
            dialogTextView.setPadding(0, 15, 0, 10)
            simpleCustomAlertDialogBuilder.setCustomTitle(dialogTextView)

            adapter = ArrayAdapter(
                activity, android.R.layout.simple_list_item_1,
                arrayListValue
            )

            lvView.adapter = adapter

            val alert = simpleCustomAlertDialogBuilder.create()
            if(!activity.isFinishing) {
                alert.show()
            }

            // getItem reads from the adapter's current, possibly filtered list, so position
            // matches the row the user sees after a search; the hide/show image pair then swaps
            // and the dialog closes.
            lvView.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    val optionValue = try {
                        adapter?.getItem(position).toString()
                    } catch (ex: Exception) {
                        AIAppLogger.e(ex.message)
                        ""
                    }
                    textView.text = optionValue
                    hideImageView.visibility = View.GONE
                    showImageView.visibility = View.VISIBLE
                    alert.cancel()
                }

            val inputManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the soft keyboard for whichever view in the activity has focus, if any.
            activity.currentFocus?.let {
                inputManager.hideSoftInputFromWindow(
                    it.windowToken,
                    0
                )
            }
        }
    }

    fun isValidMobileNumber(strNo: String): Boolean {
        val pattern = "^[6-9]{1}[0-9]{9}"
        val r = pattern.toRegex()
        // The pattern is anchored only at the start, so the length check rejects extra trailing
        // digits: "9876543210" passes, while "98765432101" and "5876543210" fail.
        val mo = r.containsMatchIn(strNo)
        return mo && strNo.length == 10
    }

    fun isValidPAN(strPan: String): Boolean {
        val pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")
        val matcher = pattern.matcher(strPan)
        // matches() requires the whole string to fit: five uppercase letters, four digits, then
        // one uppercase letter, as in "ABCDE1234F"; lowercase fails.
        return matcher.matches()
    }

    fun isValidIFSC(strIFSC: String): Boolean {
        val pattern = Pattern.compile("[A-Za-z]{4}[0][\\d]{6}")
        val matcher = pattern.matcher(strIFSC)
        // Eleven characters: four letters of either case, a literal 0, then six digits, so
        // "abcd0123456" passes.
        return matcher.matches()
    }

    fun isValidGSTNumber(gstNumber: String): Boolean {
        val pattern = Pattern.compile("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$")
        val matcher = pattern.matcher(gstNumber)
        // Fifteen characters: two digits, five uppercase letters, four digits, an uppercase
        // letter, one of 1-9 or A-Z, a literal Z, then a digit or uppercase letter, as in
        // "27ABCDE1234F1Z5".
        return matcher.matches()
    }

    fun getResourceIdOfDrawable(context: Context, imageUrl: String): Int {
        // Looks the name up among this package's drawable resources; Resources.getIdentifier
        // returns 0 when no drawable has that name.
        val resourceId: Int = context.resources.getIdentifier(
            imageUrl,
            "drawable",
            context.packageName
        )
        return resourceId
    }
}
