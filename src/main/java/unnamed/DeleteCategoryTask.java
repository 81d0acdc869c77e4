/*
 * Deletes a category through the service's delete_category endpoint on a background thread. The
 * caller sets token and categoryId, starts the thread, and after it finishes reads success,
 * failure, result and errorCode. run posts both values as a UTF-8 form through a client from
 * createHttpClient and maps the JSON reply's result onto the two flags. The endpoint URL is read
 * from SessionManager once, in the constructor.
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class DeleteCategoryTask extends Thread {
    
    public String token;
    /**
     * The constructor leaves this at Java's default of 0, so it is sent as "0" unless the caller
     * assigns an id first.
     */
    public int    categoryId;

    public String result;
    public String errorCode;
    
    public String tag;
    public String url;
    public boolean success;
    public boolean failure;
    public Context context;
    
    public DeleteCategoryTask() {
        super();
        token = null;
        
        result = null;
        errorCode = null;
        tag = "DELETE CATEGORY";
        url = SessionManager.getInstance().getServiceUrl() +  "/delete_category";
        success = false;
        failure = false;
    }

    @Override
    public void run()
    {
        // Clears earlier outputs; failure is left alone here because every path through the try
        // below sets it.
        result = null;
        errorCode = null;
        String response = "";
        success = false;

        HttpClient httpclient = createHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
           
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", token));
            // Integer.toString sends the id in plain decimal form, so 42 becomes "42" and -1
            // becomes "-1".
            nameValuePairs.add(new BasicNameValuePair("id_category", Integer.toString(categoryId)));
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
           
            // Execute HTTP Post Request
            HttpResponse httpResponse = httpclient.execute(httppost);
            
            StatusLine statusLine = httpResponse.getStatusLine();
            // For any status other than 200 the body is skipped, and the empty response then fails
            // to parse as a JSON object, so the catch sets failure.
            if(statusLine.getStatusCode() == HttpStatus.SC_OK) {
                byte [] responseBytes = EntityUtils.toByteArray(httpResponse.getEntity());
                response = new String(responseBytes,"UTF-8");
            }

            JSONObject json = new JSONObject(response);
            result = json.getString("result");
            errorCode = json.getString("error_code");
            // Only the exact text OK succeeds; any other result sets failure true with errorCode
            // holding the server's reason.
            if(result.equals("OK"))
            {
                success = true;
                failure = false;
            }
            else {
                success = false;
                failure = true;
            }
            
        } catch (UnsupportedEncodingException e) {
            failure = true;
        } catch (Exception e) {
            failure = true;
        }     
    }
    
    /**
     * Registers only the https scheme on port 443, with the strict hostname verifier also made the
     * process-wide HttpsURLConnection default. A thread-safe connection manager is used, and a
     * plain DefaultHttpClient replaces the whole setup if any step throws.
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
