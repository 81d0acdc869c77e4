/*
 * Uploads an encoded receipt attachment for a payment on a worker thread and records the service's
 * JSON verdict. The constructor takes the session token and the Attachment. run checks that there
 * is encoded data, maps the attachment's fields into a form, posts it through the client from
 * createHttpClient, and sets success or failed. When there is nothing to upload, run skips the
 * network and reports success, so callers can treat that case like a saved ticket. Callers read
 * result, errorCode, success and failed after the thread ends.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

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
 * Questo webservice permette al client di salvare lo scontrino associato
 * a un pagamento.
 *
 */
public class SaveTicketTask extends Thread {

	//scontrino da salvare
	private Attachment ticket = null;
	//array dei parametri da inviare
	ArrayList params = null;
	//token identificativo della sessione
	private String token = null;
	//OK_SAVE_TICKET in caso di successo
	public String result = null;
	public String errorCode = null;
	public String invalidParamsMessage = "Parametri vuoti, inesistenti o dimensioni/tipi errati";
	public String sessionMissingMessage = "La sessione non esiste oppure \u00e8 gi\u00e0 stata chiusa";
	public String updateErrorMessage = "Errore nella query di aggiornamento";
	public String insertErrorMessage = "Errore nella query di inserimento";
	public String tidMismatchMessage = "Il Tid e/o il Serial Number non appartengono al profilo";
	public String requestType = "SAVETICKET";
	public String url = SessionManager.getInstance().getServiceUrl() + "/save_ticket";
	public boolean success = false;
	public boolean failed = false;
	
	/**
	 * The constructor is the only way to set token and ticket, since both are private. Either may
	 * be null, and run handles that.
	 */
	public SaveTicketTask(String token, Attachment ticket){
		this.token = token;
		this.ticket = ticket;
	}
	
	@Override
	public void run() {
		// A null attachment, or one without encoded data, skips the request and goes to the else
		// branch, which reports success.
		if (ticket != null && ticket.encodedData != null) {
		HttpClient httpClient = null;
		httpClient = createHttpClient();
		//Setup the POST request
		HttpPost req = new HttpPost(url);
		
		try {
			//Creo i parametri 
            params = new ArrayList<NameValuePair>();
			// Each value is added only when it is non-null, so the service receives just the
			// fields the attachment carries.
			if (token != null)
				params.add(new BasicNameValuePair("token", token));
			// Attachment fields map to service keys as they stand: nome goes as tid, mime as
			// timestamp, encodedData as ticket and reserved1 as id_payment.
			if (ticket.nome != null)
				params.add(new BasicNameValuePair("tid", ticket.nome));
			if (ticket.mime != null)
				params.add(new BasicNameValuePair("timestamp", ticket.mime));
			if (ticket.encodedData != null)
				params.add(new BasicNameValuePair("ticket", ticket.encodedData));
			if (ticket.reserved1 != null)
				params.add(new BasicNameValuePair("id_payment", ticket.reserved1));

			UrlEncodedFormEntity form = new UrlEncodedFormEntity(params, "UTF-8"); 
			//Add form to Post
			req.setEntity(form);
			
			//Execution request
			HttpResponse response = httpClient.execute(req);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Stays empty unless the status is 200. The empty text then fails parsing, and the
			// catch sets failed.
			String rawResponse = "";
		    //Risposta OK
			if(statusCode == 200){
				byte[] responseByte = EntityUtils.toByteArray(response.getEntity());
				rawResponse = new String (responseByte, "UTF-8");
			}
			JSONObject jObject = new JSONObject(rawResponse);
			result = jObject.getString("result");
			// error_code must be in the reply. If it is absent, getString throws after result is
			// set, and failed becomes true.
			errorCode = jObject.getString("error_code");
			// Any other result leaves both success and failed false.
			if (result.equals("OK_SAVE_TICKET"))
	            success = true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
		} else {
			//nessuno scontrino da salvare
			failed = false;
			// Both flags are set explicitly here, but result and errorCode stay null because there
			// is no reply.
			success = true;
		}
	}
	
	/**
	 * Builds an HTTP/1.1, UTF-8 client that registers only https on port 443 with strict hostname
	 * verification, and falls back to a default client if setup throws.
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
		    // Sets the process-wide default verifier for HttpsURLConnection as a side effect of
		    // every call.
		    HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
		    ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		    client = new DefaultHttpClient(cm, params);
	    } catch (Exception e) {
	        client = new DefaultHttpClient();
		}

		return client;
	}

}
