/*
 * Asks the service for routing data for one card and contract over an HTTPS form POST, on its own
 * thread. The constructor stores the request fields, run posts them and parses the JSON reply into
 * routing and contractTid, and the caller reads succeeded and failed after join. createHttpClient
 * builds a client restricted to https with strict hostname checks and falls back to a default
 * client if that set-up throws.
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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * A reply whose result does not contain OK leaves both succeeded and failed false, so callers must
 * treat "neither set" as a refusal.
 */
public class RoutingRequest extends Thread {
    public String result = null; 
    public String routingUrl = null; 
    public String routing = null; 
    public String contractTid = null; 

    public String token; 
    public String tid; 
    public String bin; 
    public String appId;
    public String contractCode;
    public String expDate;

    public String routingAction  = "get_routing";
    /**
     * Built at construction from the service URL held by SessionManager plus "/get_routing.php".
     */
    public String endpointUrl  = SessionManager.getInstance().getServiceUrl() + "/get_routing.php";
    public boolean succeeded = false;
    public boolean failed;

    public RoutingRequest(String token, String tid, String bin, String appId, String contractCode, String expDate) {
        super();

        this.token = token;
        this.tid = tid;
        this.bin = bin;
        this.appId = appId;
        this.contractCode = contractCode;
        this.expDate = expDate;        

        // After this, appId is never null as constructed, so app_id is sent even when it is empty.
        if (appId == null) this.appId = ""; 
    }

    public void run() {

        HttpClient client = createHttpClient();
        HttpPost reqTask = new HttpPost(endpointUrl);

        try {


            String responseText = ""; 

            //create the request parameters
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();                

            // Each parameter is added only when its field is non-null, so the server gets just the
            // fields that were supplied.
            if (token != null) nameValuePairs.add(new BasicNameValuePair("token",this.token));
            if (tid != null) nameValuePairs.add(new BasicNameValuePair("tid", this.tid));
            if (bin != null) nameValuePairs.add(new BasicNameValuePair("bin", this.bin));
            if (appId != null) nameValuePairs.add(new BasicNameValuePair("app_id", this.appId));
            if (contractCode != null) nameValuePairs.add(new BasicNameValuePair("contract_code", this.contractCode));
            if (expDate != null) nameValuePairs.add(new BasicNameValuePair("exp_date", this.expDate));

            //form the request            
            reqTask.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse httpResponse = client.execute(reqTask);

            StatusLine statusLine = httpResponse.getStatusLine();

            // collect response only when there is a valid response
            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                // For any status other than 200 responseText stays empty, and parsing it throws
                // into the catch, which sets failed.
                byte[] bytes = EntityUtils.toByteArray(httpResponse.getEntity());
                responseText = new String(bytes, "UTF-8");
            }

            JSONObject jObject = new JSONObject(responseText);

            result = jObject.getString("result");

            // This is a substring test, so any result text that contains OK counts as success.
            if (result.contains("OK")) {

                // succeeded is set before routing and id_contract_tid are read, so a missing key
                // leaves both succeeded and failed true.
                succeeded = true;

                routing = jObject.getString("routing");
                contractTid = jObject.getString("id_contract_tid");

            }
        }  catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();  
            failed = true;  
        } catch (Exception ex) {
            ex.printStackTrace();
            failed = true;  
        }
    }

    /**
     * Registers only the https scheme on port 443 with the strict hostname verifier, and falls
     * back to a default client if set-up throws.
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

            // This also changes the default hostname verifier for every HttpsURLConnection in the
            // process.
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
            ClientConnectionManager connManager = new ThreadSafeClientConnManager(params, schemerRegistry);
            client = new DefaultHttpClient(connManager, params);


        } catch(Exception ex) { 
            client = new DefaultHttpClient();
        }
        return client;
    }


}
