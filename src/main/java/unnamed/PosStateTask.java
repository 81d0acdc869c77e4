/*
 * Background thread that posts a POS device's state to the service's posstate endpoint and reads
 * back its settings. Callers set the input fields, start the thread, and read the result fields
 * once it has finished. When the JSON result is OK_STATE, it fills the connection and payment
 * fields, sets ok, and stores the contract list in the CartManager singleton. Any exception,
 * including the one raised when a non-200 reply leaves nothing to parse, sets failed.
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
import org.json.JSONArray;
import org.json.JSONObject;

public class PosStateTask extends Thread {
	/**
	 * Set on any exception in run; ok and failed can both end up true when an error comes after
	 * OK_STATE was seen.
	 */
	public boolean failed;
	/**
	 * token, pairValue, serialNumber and the three version fields are inputs, and result is filled
	 * from the reply.
	 */
	public String token = null, pairValue = null, serialNumber = null, hwVersion = null, m0Version = null, atmelVersion = null, result = null;
	/**
	 * errorCode is read from every parsed reply; the other fields are filled only for OK_STATE,
	 * and lastAmount keeps "0" otherwise.
	 */
	public String errorCode = null, idLastPayment = null, address = null, port = null, protocol = null, lastAmount = "0";
	public List contracts = null;
	public String firmwareUrl = null;
	
	public String paramsErrorMessage, sessionErrorMessage, updateErrorMessage, insertErrorMessage, tidErrorMessage, posStateTag;
	/**
	 * Computed once at construction from SessionManager, so a later change to the service URL is
	 * not picked up unless this field is reassigned.
	 */
	public String postUrl = SessionManager.getInstance().getServiceUrl() + "/posstate";
	
	public boolean ok = false;
	
	public PosStateTask() {
       paramsErrorMessage = "Parametri vuoti, inesistenti o dimensioni/tipi errati";
       sessionErrorMessage = "La sessione non esiste oppure è già stata chiusa";
       updateErrorMessage = "Errore nella query di aggiornamento";
       insertErrorMessage = "Errore nella query di inserimento";
       tidErrorMessage = "Il Tid e/o il Serial Number non appartengono al profilo";
       posStateTag = "POSSTATE";
   }
	
	public void run(){

    	// Create a new HttpClient and Post Header
    	HttpClient httpclient = createHttpClient();
    	HttpPost httppost = new HttpPost(postUrl);

    	try {
    		// Add your data
    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    		nameValuePairs.add(new BasicNameValuePair("token", token));
    		nameValuePairs.add(new BasicNameValuePair("", pairValue));
    		nameValuePairs.add(new BasicNameValuePair("serial_number", serialNumber));
    		
    		// Missing versions are sent as "0", so every version key is always present in the
    		// form.
    		if(hwVersion != null) nameValuePairs.add(new BasicNameValuePair("hw_version", hwVersion));
    		else nameValuePairs.add(new BasicNameValuePair("hw_version", "0"));
    		if(m0Version != null) nameValuePairs.add(new BasicNameValuePair("sw_m0_version", m0Version));
    		else nameValuePairs.add(new BasicNameValuePair("sw_m0_version", "0"));
    		if(atmelVersion != null) nameValuePairs.add(new BasicNameValuePair("sw_atmel_version", atmelVersion));
    		else nameValuePairs.add(new BasicNameValuePair("sw_atmel_version", "0"));

    		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

    		// Execute HTTP Post Request
    		HttpResponse response = httpclient.execute(httppost);

    		// Get response data
    		StatusLine status = response.getStatusLine();
    		// For any status other than 200 nothing is read from the body, and the JSONObject
    		// parse that follows throws, which sets failed.
    		String responseString = "";

    		if (status.getStatusCode() == HttpStatus.SC_OK) {
    			// Response OK
    			byte[] responseArray = EntityUtils.toByteArray(response.getEntity());
    			responseString = new String(responseArray, "UTF-8");
    		}
    		
    		JSONObject json = new JSONObject(responseString);
    		// getString throws when a key is absent, so a reply without result or error_code ends
    		// with failed set.
    		result = json.getString("result");
			errorCode = json.getString("error_code");
			
    		if(result.equals("OK_STATE")) {
    			ok = true;

    			idLastPayment = json.getString("id_last_payment");
    			address = json.getString("address");
    			port = json.getString("port");
    			protocol = json.getString("protocol");
    			lastAmount = json.getString("last_amount");
    			firmwareUrl = json.getString("firmware_url");
    			
    			contracts = new ArrayList();
    			// contracts arrives as a string holding JSON array text, so it is parsed a second
    			// time, and each element is kept as a string.
    			JSONArray contractsArr = new JSONArray((json.getString("contracts")));
    			for(int i = 0; i < contractsArr.length(); i++)
    				contracts.add(contractsArr.getString(i).toString());
    			
    			// The availability flag follows whether the list is empty, and the list itself is
    			// also handed to CartManager.
    			if(contracts.size() > 0) CartManager.getInstance().setContractsAvailable(true);
    			else CartManager.getInstance().setContractsAvailable(false);
    			CartManager.getInstance().setContracts(contracts);
    			
    		}
    	} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    		failed = true;
    	} catch (Exception e) {
    		e.printStackTrace();
    		failed = true;
    	}
    }
	
	/**
	 * Builds an HTTP/1.1 client with UTF-8 content, registering https on port 443 with strict
	 * host-name checking; if setup throws, a default client is returned instead.
	 */
	public HttpClient createHttpClient() {
		DefaultHttpClient httpClient;
	    try {
	        HttpParams params = new BasicHttpParams();
	        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

	        SchemeRegistry schemeRegistry = new SchemeRegistry();
	        X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
	        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
	        socketFactory.setHostnameVerifier(hostnameVerifier);

	        schemeRegistry.register(new Scheme("https", socketFactory, 443));
	        // Also replaces the static default verifier used by every HttpsURLConnection created
	        // afterwards.
	        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

	        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
	        httpClient = new DefaultHttpClient(cm, params);
	    } catch (Exception e) {
	        httpClient = new DefaultHttpClient();
	    }
	    return httpClient;
	}
}
