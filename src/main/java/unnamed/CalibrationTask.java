/*
 * Asks the service's calibration endpoint for volume settings for this device model on a
 * background thread. The caller may preset volumeRx and volumeTx, starts the thread, and after it
 * finishes reads success, failure, result, errorCode and the possibly updated volumes. run derives
 * the model name through getDeviceModel, posts it with any nonzero volumes through a client from
 * createHttpClient, and on an OK reply copies the returned volumes back into the same fields. The
 * endpoint URL is fixed in the constructor from SessionManager.
 */
package unnamed;

import android.os.Build;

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

public class CalibrationTask extends Thread {
    public String tag;
    public String url;
    public boolean success;
    public boolean failure;
    public String modelName;
    public String result;
    public String errorCode;
    /**
     * volumeRx and volumeTx serve as both input and output: 0 means not sent, and an OK reply
     * carrying volume_rx overwrites both.
     */
    public double volumeRx;
    public double volumeTx;
    public String messageInvalidParams;
    public String messageTerminalInactive;
    public String messageQueryError;
    
    public CalibrationTask() {
        super();
        tag = "CALIBRATION";
        url = SessionManager.getInstance().getServiceUrl() + "/calibration";
        success = false;
        failure = false;
        modelName = null;       
        result = null;
        errorCode = null;
        messageInvalidParams = "Parametri vuoti, inesistenti o dimensioni/tipi errati";
        messageTerminalInactive = "Terminale non attivo o inesistente";
        messageQueryError = "Errore nella query";
    }

    @Override
    public void run()
    {
        // result, errorCode, success and failure are not reset here, so a first run starts from
        // the constructor's values.
        String response = "";

        HttpClient httpclient = createHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            modelName = getDeviceModel();
            
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("model_name", modelName)); 
            // Only a volume of exactly 0.0 is omitted; any other value, negative included, is sent
            // via String.valueOf, so 0.8 becomes "0.8".
            if(volumeRx != 0)
                nameValuePairs.add(new BasicNameValuePair("volume_rx", String.valueOf(volumeRx))); 
            if(volumeTx != 0)
                nameValuePairs.add(new BasicNameValuePair("volume_tx", String.valueOf(volumeTx)));

            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            
            // Execute HTTP Post Request
            HttpResponse httpResponse = httpclient.execute(httppost);
            
            StatusLine statusLine = httpResponse.getStatusLine();
            // Any status other than 200 leaves response empty, which fails to parse as a JSON
            // object and ends in the catch with failure true.
            if(statusLine.getStatusCode() == HttpStatus.SC_OK) {
                byte [] responseBytes = EntityUtils.toByteArray(httpResponse.getEntity());
                response = new String(responseBytes,"UTF-8");
            }
            JSONObject json = new JSONObject(response);
            result = json.getString("result");
            errorCode = json.getString("error_code");
            
            // The check uses contains rather than equals, so any result text that includes OK,
            // such as OK_UPDATED, is treated as success.
            if(result.contains("OK"))
            {
                // Only volume_rx is tested. If it is present but volume_tx is absent, volumeRx is
                // already updated when getString throws, and the task ends with failure true.
                // Values arrive as strings and go through Double.valueOf, so "0.75" becomes 0.75.
                if(json.has("volume_rx")) {
                    volumeRx = Double.valueOf(json.getString("volume_rx"));
                    volumeTx = Double.valueOf(json.getString("volume_tx"));
                }
                success = true;
            }
            
        } catch (UnsupportedEncodingException e) {
            failure = true;
        } catch (Exception e) {
            failure = true;
        }     
    }
    
    /**
     * Returns Build.MODEL with every space replaced by a hyphen, so "Model A 1" becomes
     * "Model-A-1"; other characters pass through unchanged.
     */
    public String getDeviceModel() {
        String model = Build.MODEL;
        return model.replace(" ", "-");
    }

    /**
     * Gives the same https-only client on port 443 with strict hostname checks, sets the global
     * HttpsURLConnection verifier, and falls back to a default client if setup throws.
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
