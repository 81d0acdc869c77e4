/*
 * Adds a named category through an HTTPS form POST on its own thread and leaves the outcome in
 * public fields. The caller sets token and categoryName, then starts and joins the thread, and
 * then reads succeeded, failed, result, errorCode and categoryId. run builds its client with
 * createHttpClient, sends the form, and parses the JSON reply. Any exception, including one from
 * an empty or malformed body, ends with failed set to true.
 */
package unnamed;

import android.content.Context;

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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Instances are single-use, because a Thread can be started only once, so create a new request for
 * each category.
 */
public class AddCategoryRequest extends Thread {
    public String token  = null;
    public String categoryName = null; 
    public String result = null; 
    public String errorCode = null;
    /**
     * Stays -1 unless the reply's result is exactly OK and id_category parses as an int.
     */
    public int categoryId = -1;
    public String categoryAction  = "ADD CATEGORY";
    /**
     * Built once at construction from the service URL held by SessionManager, so the service URL
     * must already be set when the request is created.
     */
    public String endpointUrl  = SessionManager.getInstance().getServiceUrl() + "/add_category"; 
    public boolean succeeded = false;
    /**
     * run never clears failed at its start, and succeeded can stay true when a later read throws,
     * so callers should check failed first.
     */
    public boolean failed = false;
    public Context context;

    public AddCategoryRequest() {
        super(); 
    }

    public void run() {  

        result = null; 
        errorCode = null;
        succeeded = false;

        HttpClient client = createHttpClient();
        HttpPost reqTask = new HttpPost(endpointUrl);

        try {
            String responseText = ""; 

            //create the request
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();                
            nameValuePairs.add(new BasicNameValuePair("token",this.token));
            nameValuePairs.add(new BasicNameValuePair("name", this.categoryName));

            //form the request            
            reqTask.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse httpResponse = client.execute(reqTask);

            StatusLine statusLine = httpResponse.getStatusLine();

            // collect response only when there is a valid response
            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                byte[] bytes = EntityUtils.toByteArray(httpResponse.getEntity());
                responseText = new String(bytes, "UTF-8");
            }

            JSONObject jObject = new JSONObject(responseText);
            result = jObject.getString("result");
            // error_code is read before result is tested, so a reply that lacks this key lands in
            // the catch even when result is OK.
            errorCode = jObject.getString("error_code");           
            if (result.equals("OK")) {
                succeeded = true;
                failed = false; 
                // succeeded is already true here, so a missing or non-integer id_category leaves
                // both succeeded and failed true.
                categoryId = jObject.getInt("id_category");
            } else {
                succeeded = false;      
                failed = true; 
            }

        } catch (UnsupportedEncodingException ex) {
            failed = true; 

        } catch (Exception ex) {
            failed = true; 

        }
    }

    /**
     * Builds a client whose connection manager registers only an https scheme on port 443 with the
     * strict hostname verifier; if any step throws it falls back to a default client.
     */
    public HttpClient createHttpClient() {
        HttpClient client = null;
        try {
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            SchemeRegistry schemerRegistry = new SchemeRegistry();
            X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
            SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
            sslFactory.setHostnameVerifier(hostnameVerifier);
            schemerRegistry.register(new Scheme("https", sslFactory, 443));
            // This call also changes the default verifier for every HttpsURLConnection in the
            // process, not only for this client.
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
            ClientConnectionManager connManager = new ThreadSafeClientConnManager(params, schemerRegistry);
            client = new DefaultHttpClient(connManager, params);
        } catch(Exception ex) { 

            client = new DefaultHttpClient();
        }

        return client;
    }


}
