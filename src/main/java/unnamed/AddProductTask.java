/*
 * Posts a new product to the service's add_product endpoint on a background thread and exposes the
 * outcome through public fields. A caller fills the input fields, starts the thread, and reads
 * success, failure, result, errorCode, productId and picture only after the thread has finished,
 * for example after join, since the fields are plain and unsynchronized. run builds a UTF-8 form
 * body, sends it with a client from createHttpClient, and parses the JSON reply. The endpoint URL
 * is taken from SessionManager once, in the constructor.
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

public class AddProductTask extends Thread {
    
    public String token;
    public String productName;
    public String description;
    /**
     * Starts at -1 as a not-yet-assigned marker, is never sent, and is overwritten with the
     * reply's id_product only when the result is OK.
     */
    public int    productId;
    public int    categoryId;
    public double price;
    public String picture;
    public String pictureUrl;
    /**
     * Each flag is sent only when it equals exactly 1; 0, 2 or any other value leaves that field
     * out of the request.
     */
    public int    flagOnline;
    public int    flagShop;
    public int    flagFavourite;

    public String result;
    public String errorCode;
    public String tag;
    public String url;
    public boolean success;
    public boolean failure;
    public Context context;
    
    public AddProductTask() {
        super();
        token = null;
        productName = null;
        description = null;
        productId = -1;
        categoryId = 0;
        price = 0;
        picture = null;
        pictureUrl = null;
        flagOnline = 0;
        flagShop = 0;
        flagFavourite = 0;
        
        result = null;
        errorCode = null;
        tag = "ADD PRODUCT";
        url = SessionManager.getInstance().getServiceUrl() +  "/add_product";
        success = false;
        failure = false;
    }

    @Override
    public void run()
    {
        // Clears earlier outputs; failure is not reset here, but every path through the try below
        // sets it.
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
            nameValuePairs.add(new BasicNameValuePair("name", productName));
            nameValuePairs.add(new BasicNameValuePair("id_category", Integer.toString(categoryId)));
            // Double.toString yields "12.5" for 12.5 and "10.0" for 10; values of 10^7 or more
            // switch to exponent form, such as "1.0E7".
            nameValuePairs.add(new BasicNameValuePair("price", Double.toString(price)));
            if(picture != null) {
                nameValuePairs.add(new BasicNameValuePair("picture", picture));
            }
            if(flagFavourite == 1)
                nameValuePairs.add(new BasicNameValuePair("flag_favourite", Integer.toString(flagFavourite)));
            if(flagOnline == 1)
                nameValuePairs.add(new BasicNameValuePair("flag_online", Integer.toString(flagOnline)));
            if(flagShop == 1)
                nameValuePairs.add(new BasicNameValuePair("flag_shop", Integer.toString(flagShop)));
            
            // The form is percent-encoded as UTF-8 so non-ASCII product names arrive intact.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            
            // Execute HTTP Post Request
            HttpResponse httpResponse = httpclient.execute(httppost);
            
            StatusLine statusLine = httpResponse.getStatusLine();
            // On any status other than 200 the body is not read, and the empty response cannot be
            // parsed as a JSON object, so the task ends in the catch with failure true.
            if(statusLine.getStatusCode() == HttpStatus.SC_OK) {
                byte [] responseBytes = EntityUtils.toByteArray(httpResponse.getEntity());
                response = new String(responseBytes,"UTF-8");
            }
            JSONObject json = new JSONObject(response);
            result = json.getString("result");
            // getString throws when a key is missing, so a reply without result or error_code
            // counts as an exception, not as a refusal.
            errorCode = json.getString("error_code");
            if(result.equals("OK"))
            {
                success = true;
                failure = false;
                // success is already true here, so an OK reply lacking id_product or picture_url
                // ends with both success and failure true.
                productId = json.getInt("id_product");
                picture = json.getString("picture_url");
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
     * Builds an HTTP/1.1 client with a UTF-8 content charset and a thread-safe connection manager
     * that knows only the https scheme on port 443, checked by the strict hostname verifier. It
     * also installs that verifier as the process-wide HttpsURLConnection default. If any step
     * throws, a DefaultHttpClient with library defaults is returned instead, so the result is
     * never null.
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
