/*
 * Runs one form-encoded HTTPS POST on its own thread to fetch the payments in an optional time
 * range, and turns the JSON reply into Payment objects. A caller fills token and the optional
 * timestamps, starts the thread, and after it ends reads result, errorCode, payments and the
 * lastPageReceived and failed flags. run builds the form, sends it through the client from
 * createHttpClient and parses the reply; an exception at any step sets failed instead of escaping
 * the thread. payments is filled only when the reply's result is OK_LAST.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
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
import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Questo webservice permette al client di ottenere la lista
 * dei pagamenti effettuati in un determinato periodo di tempo.
 */
public class PaymentListTask extends Thread {
	
	//token identificativo della sessione
	public String token = null;
	//timestamp iniziale, can be null
	public String startTimestamp = null;
	//timestamp finale, can be null
	public String endTimestamp = null;
	//con OK_LAST viene letta la lista dei pagamenti
	public String result = null;
	/**
	 * Copied from the reply's error_code, which must be present: if the key is missing, getString
	 * throws after result has already been set.
	 */
	public String errorCode = null;
	//lista dei pagamenti ricevuta nella risposta
	//payments may be null if result is other than OK_LAST
	public List<Payment> payments = null;
	public String requestType = "PAYMENTLIST";
	/**
	 * Built when the task object is created, so it uses whatever service URL the SessionManager
	 * singleton holds at that moment.
	 */
	public String url = SessionManager.getInstance().getServiceUrl() + "/payment_list";
	public boolean lastPageReceived = false;
	public boolean failed = false;
	
	@Override
	public void run() {
		// Cleared at the start so that values from an earlier call of run are not mistaken for
		// this reply.
		result = null;
		errorCode = null;
		HttpClient httpClient = null;
		httpClient = createHttpClient();
		//Setup the POST request
		HttpPost req = new HttpPost(url);
		
		try {
			//Creo i parametri 
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("token", token));
			// Absent timestamps are left out of the form entirely rather than sent empty.
			if (startTimestamp != null)
			    params.add(new BasicNameValuePair("start_timestamp", startTimestamp));
			if (endTimestamp != null)
			    params.add(new BasicNameValuePair("end_timestamp", endTimestamp));

			// The parameters are percent-encoded as UTF-8 into an
			// application/x-www-form-urlencoded body.
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(params, "UTF-8");
			
			//Add form to Post
			req.setEntity(form);
			
			//Execution request
			HttpResponse response = httpClient.execute(req);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Stays empty on any status other than 200. The empty text then fails JSON parsing and
			// control jumps to the catch, so a non-200 reply ends with failed true.
			String rawResponse = "";
		    //Risposta OK
			if(statusCode == 200){
				byte[] responseByte = EntityUtils.toByteArray(response.getEntity());
				rawResponse = new String (responseByte, "UTF-8");
			}
			JSONObject jObject = new JSONObject(rawResponse);
			result = jObject.getString("result");
			errorCode = jObject.getString("error_code");
			// Any other result leaves payments null and lastPageReceived false while failed stays
			// false, so callers tell a refusal by the service from a transport or parsing error by
			// reading result and errorCode.
			if (result.equals("OK_LAST")) {
				lastPageReceived = true;
		        JSONArray paymentsRaw = jObject.getJSONArray("payments");
		        payments = new ArrayList<Payment>();
		        for (int i=0; i<paymentsRaw.length(); i++) {
		            // Every key of an entry is read with getString, which throws when the key is
		            // missing. One incomplete entry therefore stops the loop, leaves payments
		            // holding only the earlier entries and sets failed.
		            Payment item = new Payment();
		            // The amount that follows drops every dot and divides by 100: "12.50" becomes
		            // "1250", then 1250.0, then 12.5.
		            item.paymentIdRemote = paymentsRaw.getJSONObject(i).getString("id_payment");
		            //importo senza punto decimale, diviso per 100
		            item.amount = Double.valueOf(paymentsRaw.getJSONObject(i).getString("amount").replace(".", ""))/100; // Amount
		            item.timestamp = paymentsRaw.getJSONObject(i).getString("timestamp");
		            item.description = paymentsRaw.getJSONObject(i).getString("description");
		            // The JSON key index fills paymentType, and the keys last and e_set fill
		            // reserved2 and reserved1.
		            item.paymentType = paymentsRaw.getJSONObject(i).getString("index");
		            item.setTicket(paymentsRaw.getJSONObject(i).getString("ticket"));
		            item.stan = paymentsRaw.getJSONObject(i).getString("stan");
		            item.reserved2 = paymentsRaw.getJSONObject(i).getString("last");
		            item.reserved1 = paymentsRaw.getJSONObject(i).getString("e_set");
		            item.geolocation = paymentsRaw.getJSONObject(i).getString("geolocation");
		            // A device_type of "0" maps to JUSP, "1" maps to PAX, and any other value maps
		            // to NOTHING.
		            if (paymentsRaw.getJSONObject(i).getString("device_type") == null)
		        		item.device = "NOTHING";
		        	else if (paymentsRaw.getJSONObject(i).getString("device_type").equals("0"))
		        		item.device = "JUSP";
		            else if (paymentsRaw.getJSONObject(i).getString("device_type").equals("1"))
		        		item.device = "PAX";
		        	else
		        		item.device = "NOTHING";
		            // A tid given as the text "null" is stored as an empty string instead.
		            if (paymentsRaw.getJSONObject(i).getString("tid") != null && !paymentsRaw.getJSONObject(i).getString("tid").equals("null"))
		            	item.terminalId = paymentsRaw.getJSONObject(i).getString("tid");
		            else
		            	item.terminalId = "";
		            payments.add(item);
		        }
			}
		} catch (Exception e) {
			// Catching every Exception keeps the worker thread from ending with an uncaught error.
			// This flag is the only trace, since nothing is logged.
			failed = true;
		}
	}

	/**
	 * Builds an HTTP/1.1 client with a UTF-8 content charset, behind a thread-safe connection
	 * manager. Its only registered scheme is https on port 443, checked with strict hostname
	 * verification.
	 */
	public HttpClient createHttpClient()
	{
	    DefaultHttpClient client = null;
	    try {
		    HttpParams params = new BasicHttpParams();
		    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		    HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		    SchemeRegistry schemeRegistry = new SchemeRegistry();
		    final X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
		    final SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
		    sslSocketFactory.setHostnameVerifier(hostnameVerifier);  
		    schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
		    // Also replaces the process-wide default verifier of HttpsURLConnection, so every run
		    // affects other HTTPS connections made through that class.
		    HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
		    ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		    client = new DefaultHttpClient(cm, params);
	    } catch (Exception e) {
	        // If any setup step throws, a client with library defaults is returned, so the caller
	        // always gets a non-null client.
	        client = new DefaultHttpClient();
		}

		return client;
	}

}
