/*
 * Requests an approval from the service's dll_approval endpoint on a background thread. The caller
 * sets token, starts the thread, and after it finishes reads success, failure, result and
 * errorCode. run posts the token as a UTF-8 form through a client from createHttpClient and marks
 * success only for one specific result text. Exceptions set failure, while a reply with any other
 * result leaves both flags false, so three outcomes can be told apart.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class DllApprovalTask extends Thread {
    
    public String token;
    public String serialNumber;
    public String deviceId;
    
    public String result;
    public String errorCode;
    public String tag;
    public String url;
    public boolean success;
    public boolean failure;
    public String messageInvalidParams;
    public String messageDuplicateSerial;
    public String messageSerialNotFound;
    public String messageInsertError;
    
    public DllApprovalTask() {
        super();
        token = null;
        serialNumber = null;
        deviceId = null;
        
        result = null;
        errorCode = null;
        tag = "DLLAPPROVAL";
        // The URL is read from SessionManager once, at construction.
        url = SessionManager.getInstance().getServiceUrl() +  "/dll_approval";
        success = false;
        failure = false;
        messageInvalidParams = "Parametri vuoti, inesistenti o dimensioni/tipi errati";
        messageDuplicateSerial = "Serial number non univoco nel database";
        messageSerialNotFound = "Serial number non esiste o non associato all'utente";
        messageInsertError = "Errore nella query di insert nel database";
    }

    @Override
    public void run()
    {
        // Clears earlier outputs except failure, which only the catch blocks below set.
        result = null;
        errorCode = null;
        String jResponse = "";
        success = false;

        HttpClient httpclient = createHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
           
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The form carries the token as its only field.
            nameValuePairs.add(new BasicNameValuePair("token", token));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
           
            // Execute HTTP Post Request
            HttpResponse httpResponse = httpclient.execute(httppost);
            
            StatusLine statusLine = httpResponse.getStatusLine();
            // A non-200 status leaves jResponse empty, which does not parse as a JSON object, so
            // the catch sets failure.
            if(statusLine.getStatusCode() == HttpStatus.SC_OK) {
                byte [] responseBytes = EntityUtils.toByteArray(httpResponse.getEntity());
                jResponse = new String(responseBytes,"UTF-8");
            }
            
            JSONObject json = new JSONObject(jResponse);
            result = json.getString("result");
            errorCode = json.getString("error_code");
            // Only the exact text OK_APPROVAL counts. Any other result, plain OK included, leaves
            // success and failure both false, and the caller must check result or errorCode to
            // learn why.
            if(result.equals("OK_APPROVAL"))
            {
                success = true;
            }
            
        } catch (UnsupportedEncodingException e) {
            failure = true;
        } catch (Exception e) {
            failure = true;
        }     
    }
    
    /**
     * Registers only https on port 443 with strict hostname checking and a thread-safe connection
     * manager, and also sets the global HttpsURLConnection verifier. If setup throws, it falls
     * back to a default client.
     */
    public HttpClient createHttpClient()
    {
        DefaultHttpClient client;
        try {
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            X509HostnameVerifier hostnameVerifier = org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
            SSLSocketFactory sslSocketFactory = org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
            sslSocketFactory.setHostnameVerifier(hostnameVerifier);
            schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
            ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
            client = new DefaultHttpClient(manager, params);
         } catch (Exception e) {
            client = new DefaultHttpClient();
         }
        return client;
    }
}
