/*
 * Reports the outcome of a booking payment to the service's book_payment_cycle endpoint on a
 * background thread. The caller sets token, paymentId, bookId and either cancelled or paid, starts
 * the thread, and once it finishes reads success, failure, state and errorNumber. run encodes a
 * form body, posts it through a client from createHttpClient, parses the JSON reply and logs
 * problems under tag. Three outcomes can be told apart: success alone for an OK state, failure for
 * any exception, and neither flag for a reply whose state is not OK.
 */
package unnamed;

import android.util.Log;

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

public class BookPaymentCycleTask extends Thread {
    
    public String token;
    public String paymentId;
    public String bookId;
    /**
     * Boxed so that null can mean not set; a non-null cancelled takes precedence over paid.
     */
    public Boolean paid;
    public Boolean cancelled;

    public String state;
    public String errorNumber;
    public String tag;
    public String url;
    public boolean success;
    public boolean failure;
    
    public BookPaymentCycleTask() {
        super();
        token = null;
        paymentId = null;
        bookId = null;
        paid = null;
        cancelled = null;

        state = null;
        errorNumber = null;
        tag = "WSBookedCycle";
        url = SessionManager.getInstance().getServiceUrl() + "/book_payment_cycle";
        success = false;
        failure = false;
    }

    @Override
    public void run()
    {
        // Only state and errorNumber are reset; success and failure keep whatever they held before
        // this run.
        state = null;
        errorNumber = null;
        String jResponse = "";

        HttpClient httpclient = createHttpClient();
        HttpPost httppost = new HttpPost(url);
        try {
            
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("token", token));
            nameValuePairs.add(new BasicNameValuePair("id_payment", paymentId));
            nameValuePairs.add(new BasicNameValuePair("id_book", bookId));
            // Any non-null cancelled, even Boolean.FALSE, sends result 2 with cancel 1. Otherwise
            // paid true sends result 1 and false sends 2, and a null paid throws
            // NullPointerException on unboxing, which the catch records as failure.
            if(cancelled != null) {
                nameValuePairs.add(new BasicNameValuePair("result", "2")); 
                nameValuePairs.add(new BasicNameValuePair("cancel", "1")); 
            }
            else {
                if(paid)
                    nameValuePairs.add(new BasicNameValuePair("result", "1"));
                else
                    nameValuePairs.add(new BasicNameValuePair("result", "2"));
            }
            
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
           
            // Execute HTTP Post Request
            HttpResponse httpResponse = httpclient.execute(httppost);
            
            StatusLine statusLine = httpResponse.getStatusLine();
            // A non-200 status leaves jResponse empty, which cannot be parsed as a JSON object, so
            // the task ends in the catch with failure true.
            if(statusLine.getStatusCode() == HttpStatus.SC_OK) {
                byte [] responseBytes = EntityUtils.toByteArray(httpResponse.getEntity());
                jResponse = new String(responseBytes,"UTF-8");
            }
            JSONObject json = new JSONObject(jResponse);
            state = json.getString("state");
            errorNumber = json.getString("error_number");
            // A state other than exactly OK sets neither flag; only errorNumber, also written to
            // the log, carries the server's reason.
            if(state.equals("OK"))
            {
                success = true;
            }
            else {
                Log.d(tag, "error:" + errorNumber);
            }
            
        } catch (UnsupportedEncodingException e) {
            failure = true;
            Log.d(tag, "exception:" + e.getMessage());
        } catch (Exception e) {
            failure = true;
            Log.d(tag, "exception:" + e.getMessage());
        }     
    }

    /**
     * Registers only https on port 443 with strict hostname checking and a thread-safe connection
     * manager. It also sets the global HttpsURLConnection verifier, and it falls back to a default
     * client on any exception.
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
