/*
 * Asks the service for the most recent payment of a token on a background thread and copies the
 * JSON reply into a new Payment. The caller sets token, calls start(), and after the thread ends
 * reads success, failed, result, errorCode and lastPayment. run posts the token with a client from
 * createHttpClient and builds the Payment only for an "OK_LAST" result. In that case it converts
 * the amount, maps device_type to a device name and turns a literal "null" terminal id into an
 * empty string.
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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LastPaymentTask extends Thread {

	public String token = null;

	/**
	 * Created only when the reply's result is "OK_LAST"; for any other result it is left as it
	 * was.
	 */
	public Payment lastPayment = null;

	public String result = null;

	public String errorCode = null;

	public boolean success = false;

	public boolean failed = false;


	public String operationName = "LASTPAYMENT";

	public String url = SessionManager.getInstance().getServiceUrl() + "/last_payment";

	public String messageInvalidParams = "Parametri vuoti, inesistenti o dimensioni/tipi errati";

	public String messageInactiveTerminal = "Terminale non attivo e inesistente";

	public String messageNoLastPayment = "ultimo pagamento non presente nella banca dati";

	@Override
	public void run() {
		result = null;
		errorCode = null;
		HttpClient httpClient = createHttpClient();
		HttpPost request = new HttpPost(url);

		List<NameValuePair> nameValuePairs = null;

		try {
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("token", token));

			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpResponse response = httpClient.execute(request);

			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			String responseString = "";
			// For a status other than 200 the body is not read, new JSONObject("") throws, and the
			// catch sets failed.
			if (statusCode == 200) {
				byte[] responseByte = EntityUtils.toByteArray(response.getEntity());
				responseString = new String(responseByte, "UTF-8");
			}

			JSONObject jsonTokenInfo = new JSONObject(responseString);
			result = jsonTokenInfo.getString("result");
			// getString throws if either key is missing, so a reply without error_code fails even
			// with an "OK_LAST" result.
			errorCode = jsonTokenInfo.getString("error_code");
			if (result.equals("OK_LAST")) {
				success = true;
				lastPayment = new Payment();
				lastPayment.paymentIdRemote = jsonTokenInfo.getString("id_payment");
				String amount = jsonTokenInfo.getString("amount");
				// drop the decimal point and scale back down by 100
				Double d = Double.valueOf(amount.replace(".", ""));
				// Worked example: "7.05" becomes "705", then 705.0, and 7.05 after dividing by
				// 100.
				d = d / 100;
				lastPayment.amount = d;
				lastPayment.timestamp = jsonTokenInfo.getString("timestamp");
				lastPayment.description = jsonTokenInfo.getString("description");
				// Reply keys map to differently named fields: index goes to paymentType, last to
				// reserved2 and e_set to reserved1.
				lastPayment.paymentType = jsonTokenInfo.getString("index");
				lastPayment.setTicket(jsonTokenInfo.getString("ticket"));
				lastPayment.reserved2 = jsonTokenInfo.getString("last");
				lastPayment.stan = jsonTokenInfo.getString("stan");
				lastPayment.reserved1 = jsonTokenInfo.getString("e_set");
				lastPayment.geolocation = jsonTokenInfo.getString("geolocation");
				if (jsonTokenInfo.getString("device_type") == null) {
					lastPayment.device = "NOTHING";
				} else if (jsonTokenInfo.getString("device_type").equals("0")) {
					lastPayment.device = "JUSP";
				} else if (jsonTokenInfo.getString("device_type").equals("1")) {
					lastPayment.device = "PAX";
				} else {
					lastPayment.device = "NOTHING";
				}
				// A JSON null read through getString comes back as the text "null", which is
				// stored as an empty terminalId rather than as that word.
				if (jsonTokenInfo.getString("tid") != null && !jsonTokenInfo.getString("tid").equals("null")) {
					lastPayment.terminalId = jsonTokenInfo.getString("tid");
				} else {
					lastPayment.terminalId = "";
				}

			}

		} catch (UnsupportedEncodingException e) {
			failed = true;
		} catch (Exception e) {
			// Every exception inside the try, including a missing key in the middle of filling
			// lastPayment, sets failed. In that case lastPayment may be only partly filled.
			failed = true;
		}
	}

	/**
	 * Returns an HTTP/1.1 client with UTF-8 content that knows only https on port 443 and checks
	 * host names strictly. It also sets that verifier as the global HttpsURLConnection default. If
	 * any setup step throws, a DefaultHttpClient with library defaults is returned instead.
	 */
	public HttpClient createHttpClient() {

		DefaultHttpClient httpClient = null;
		try {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();

			X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;

			SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();
			factory.setHostnameVerifier(hostnameVerifier);

			registry.register(new Scheme("https", factory, 443));

			HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			httpClient = new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

}
