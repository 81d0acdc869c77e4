/*
 * Asks the service, on a worker thread, to produce a PDF report of payments for an optional time
 * range and an optional email address, and records the JSON reply. The caller sets token and the
 * optional fields, starts the thread and, once it ends, reads result, errorCode, num and success.
 * run posts the form through the client from createHttpClient and parses the reply. There is no
 * failure flag: exceptions are only printed, so a transport or parsing error shows up as success
 * false, with result possibly null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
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
import org.json.JSONObject;

/*
 * Questo webservice permette al client di ottenere la lista
 * dei pagamenti effettuati in un determinato periodo di tempo in formato pdf.
 */
public class PdfPaymentListTask extends Thread {
	
	//token identificativo della sessione
	public String token = null;
	//timestamp iniziale, can be null
	public String startTimestamp = null;
	//timestamp finale, can be null
	public String endTimestamp = null;
	//indirizzo email opzionale
	public String email = null;
	//OK_PDF in caso di successo
	public String result = null;
	/**
	 * Copied from error_code. If the key is missing, getString throws after result is set and
	 * success stays false.
	 */
	public String errorCode = null;
	//valore "num" della risposta
	public String num = null;
	public String requestType = "REPORT";
	/**
	 * Evaluated at construction from the SessionManager singleton's current service URL.
	 */
	public String url = SessionManager.getInstance().getServiceUrl() + "/pdf_payment_list";
	public boolean success = false;
	public String invalidParamsMessage = "Parametri vuoti, inesistenti o dimensioni/tipi errati";
	public String inactiveTerminalMessage = "Terminale non attivo e inesistente";
	public String lastPaymentMissingMessage = "Ultimo pagamento non presente nella banca dati";
	
	@Override
	public void run() {
		// Reset so a caller cannot see values from a previous call. num and success are not reset.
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
			if (startTimestamp != null)
			    params.add(new BasicNameValuePair("start_timestamp", startTimestamp));
			if (endTimestamp != null)
			    params.add(new BasicNameValuePair("end_timestamp", endTimestamp));
			// Optional fields that are null are omitted from the form rather than sent blank.
			if (email != null)
			    params.add(new BasicNameValuePair("email", email));

			UrlEncodedFormEntity form = new UrlEncodedFormEntity(params, "UTF-8");
			
			//Add form to Post
			req.setEntity(form);
			
			//Execution request
			HttpResponse response = httpClient.execute(req);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Kept empty unless the status is 200. Parsing the empty text throws, so a non-200
			// reply lands in the catch with result still null.
			String rawResponse = "";
		    //Risposta OK
			if(statusCode == 200){
				byte[] responseByte = EntityUtils.toByteArray(response.getEntity());
				rawResponse = new String (responseByte, "UTF-8");
			}
			JSONObject jObject = new JSONObject(rawResponse);
			result = jObject.getString("result");
			errorCode = jObject.getString("error_code");
			if (result.equals("OK_PDF")) {
				success = true;
				// num is read only on OK_PDF and is required there. If it is absent, getString
				// throws after success has already been set true.
				num = jObject.getString("num");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds an HTTP/1.1, UTF-8 client with strict hostname checks that registers only https on
	 * port 443, and falls back to a default client if setup throws.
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
		    // Changes the default hostname verifier for all HttpsURLConnection use in the process,
		    // not just for this client.
		    HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
		    ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		    client = new DefaultHttpClient(cm, params);
	    } catch (Exception e) {
	        client = new DefaultHttpClient();
		}

		return client;
	}
}
