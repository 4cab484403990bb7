/*
 * Runs Retrofit calls for service subclasses on an IO coroutine, turns a 200 response body into
 * either the raw string or a JSON-parsed object, and passes it to success, or an error message to
 * failure, on the main thread. Error texts come from app string resources through getString and
 * MSResources. callAPi may return early when AppSession handles re-login, and may show a progress
 * dialog that is hidden once the call finishes. writeFileResponseToDisk streams a downloaded body
 * into a file and reports success as a Boolean.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.progressalertdialog.ProgressAlertDialog
import com.norbelor.modisoftrewards.extensions.deleteItem
import com.norbelor.modisoftrewards.extensions.parseJsonString
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

open class BaseService {

    /**
     * Returns null for a null or empty string without calling the parser; otherwise it delegates
     * to the String extension with its second flag fixed to true.
     */
    fun <T> parseJsonString(_string: String?, isJSONArray: Boolean, classOfT: Class<T>) : T? {

        if (_string == null || _string.isEmpty()) return null
        return _string.parseJsonString(isJSONArray, true, classOfT)
    }

    fun getGenericErrorString() : String {
        return getString(R.string.generic_error_response_message )
    }

    fun getIncorrectServerResponseErrorString() : String {
        return getString(R.string.incorrect_server_response_message)
    }

    private fun getErrorString(error: Throwable) : String {

        // Throwable messages are not shown to the user
        return getString(R.string.no_internet_message)
    }

    fun getString(id : Int) : String {

        return MSResources.string(id)
    }

    /**
     * Returns true only after the whole stream is copied and flushed. A null body returns false
     * before the file is touched. deleteItem is called on the file before writing and again after
     * any exception.
     */
    fun writeFileResponseToDisk(body: ResponseBody?, file: File): Boolean {

        if (body == null) return false

        return try {

            //deleting the old document

            deleteItem(file)

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val buffer = ByteArray(4096)
                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)

                // Copies in 4096-byte chunks until read returns -1; for example, a 10000-byte body
                // takes writes of 4096, 4096 and 1808 bytes.
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }

                outputStream.flush()

                true
            } catch (e: Exception) {
                deleteItem(file)
                false
            } finally {
                // Both streams are closed whether the copy succeeds or throws; a stream still null
                // because the failure came before it opened is skipped.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: Exception) {
            // This outer catch covers exceptions from the first deleteItem call or from closing
            // the streams in the inner finally.
            deleteItem(file)

            false
        }
    }

    /**
     * A null isArray casts the raw body string to T without parsing, so T must then be String;
     * true or false selects array or object JSON parsing into responseType. With a null context,
     * both the re-login check and the loader are skipped, but the request still runs.
     */
    fun <T> callAPi(context : Context?,
                    showLoader : Boolean, requireAuthentication: Boolean, isArray: Boolean?,
                    responseType: Class<T>,
                    apiCall: suspend () -> Response<ResponseBody>,
                    success: (T) -> Unit,
                    failure: (String) -> Unit) {

        var progressDialog : ProgressAlertDialog? = null

        if(context != null) {

            // When re-login takes over, neither success nor failure is called.
            if (requireAuthentication && AppSession.handleReLogin(context)) {

                //code handled by login screen
                return
            }

            //showing loader
            if (showLoader) {
                progressDialog = ProgressAlertDialog.Factory.create(context, null)
                progressDialog?.show()
            }
        }

        // Each call gets its own IO scope, and nothing in this method cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            //  Result value can be null
            var result : T? = null
            // The generic message remains when the response is not 200 or its body is null, since
            // neither path changes it.
            var errorMessage : String = getGenericErrorString()

            try {

                val response = apiCall()

                // Only status 200 counts as success; any other code, including other 2xx, reaches
                // failure with the generic message.
                if (response.isSuccessful && response.code() == 200) {

                    val responseBody = response.body()

                    if (responseBody != null) {

                        val body = responseBody.string()

                        result = if (isArray == null) {

                            @Suppress("UNCHECKED_CAST")
                            body as T

                        } else {

                            val resultObj = parseJsonString(body, isArray, responseType)

                            if (resultObj == null)
                                errorMessage = getIncorrectServerResponseErrorString()

                            resultObj
                        }
                    }
                }

            } catch (error: HttpException) {

                // Retrofit's HttpException.message() gives the HTTP status message of the failed
                // response.
                errorMessage = error.message()

            } catch (error: Throwable) {

                // Any other throwable, such as a network I/O error, yields the no-internet string.
                errorMessage = getErrorString(error)
            }

            //on UIThread
            withContext(Dispatchers.Main) {

                progressDialog?.hide()

                // A null result covers an empty body, a non-200 response and a failed parse, so
                // success never receives null.
                result?.let {

                    success(it)

                } ?: failure(errorMessage)
            }
        }
    }
}
