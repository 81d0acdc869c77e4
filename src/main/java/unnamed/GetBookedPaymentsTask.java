/*
 * Fetches the booked payments for a token on a background thread and turns each entry of the JSON
 * reply into a PaymentRecord. The caller sets token, calls start(), and after the thread ends
 * reads success, failed, result, errorCode and bookedPayments. run posts the token as a form using
 * a client from createHttpClient, checks for the "OK_BOOKED_PAYMENTS" result, then converts each
 * entry's amount and splits its idApplication into a terminal id and an approval flag. Exceptions
 * are logged under logTag and set failed.
 */
package unnamed;

import android.util.Log;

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
import org.json.JSONArray;
import org.json.JSONObject;

public class GetBookedPaymentsTask extends Thread {

	public String token = null;

	public String result = null;

	public String errorCode = null;

	/**
	 * Raw list of PaymentRecord objects. It is replaced with a new list only on an
	 * "OK_BOOKED_PAYMENTS" reply and is otherwise left as it was, null on a fresh task.
	 */
	public List bookedPayments = null;

	public String logTag = "WSGetBookedPayments";

	public String url = SessionManager.getInstance().getServiceUrl() + "/get_booked_payments";

	public boolean success = false;

	public boolean failed = false;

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
			// A non-200 status leaves responseString empty, so new JSONObject("") throws and the
			// catch sets failed.
			if (statusCode == 200) {
				byte[] responseByte = EntityUtils.toByteArray(response.getEntity());
				responseString = new String(responseByte, "UTF-8");
			}

			JSONObject jsonTokenInfo = new JSONObject(responseString);
			result = jsonTokenInfo.getString("result");
			errorCode = jsonTokenInfo.getString("error_code");
			if (result.equals("OK_BOOKED_PAYMENTS")) {
				success = true;
				// The array is read as text with getString and then parsed again into a JSONArray.
				String bookedPaymentsJson = jsonTokenInfo.getString("booked_payments");
				JSONArray JSONbookedPayments = new JSONArray(bookedPaymentsJson);
				bookedPayments = new ArrayList();
				for (int i = 0; i < JSONbookedPayments.length(); i++) {
					PaymentRecord bp = new PaymentRecord();
					// drop the decimal point and scale back down by 100
					Double d = Double.valueOf(JSONbookedPayments.getJSONObject(i).getString("amount").replace(".", ""));
					// Worked example: an amount of "12.50" becomes "1250", then 1250.0, then 12.5
					// after the division.
					d = d / 100;
					bp.setAmount(d);
					// Service fields are stored under other record names: idBook goes to stan,
					// idPaymentUser to authCode and userDescription to timestamp, while result is
					// set to "0" for every entry.
					bp.setStan(JSONbookedPayments.getJSONObject(i).getString("idBook"));
					bp.setAuthCode(JSONbookedPayments.getJSONObject(i).getString("idPaymentUser"));
					bp.setTimestamp(JSONbookedPayments.getJSONObject(i).getString("userDescription"));
					bp.setResult("0");
					// idApplication is either "<tid>" or "<tid>_<flag>"; a flag containing "0" means not approved
					String appId = JSONbookedPayments.getJSONObject(i).getString("idApplication");
					if (appId.contains("_")) {
						// The split happens at the first underscore, so "A1_B_0" gives tid "A1"
						// and flag "B_0". That flag contains "0", so the record is not approved.
						String tid = appId.substring(0, appId.indexOf('_'));
						// This local result shadows the field of the same name and does not change
						// the result read from the reply.
						String result = appId.substring(appId.indexOf('_') + 1);
						bp.setTid(tid);
						if (result.contains("0")) {
							bp.setApproved(false);
						} else {
							bp.setApproved(true);
						}
					} else {
						// Without an underscore, approval is not set here and keeps whatever a new
						// PaymentRecord starts with.
						bp.setTid(appId);
					}
					bookedPayments.add(bp);
				}
			}
		} catch (UnsupportedEncodingException e) {
			failed = true;
			// Only the exception message is logged, at debug level under logTag; the stack trace
			// is not.
			Log.d(logTag, "exception:" + e.getMessage());
		} catch (Exception e) {
			failed = true;
			Log.d(logTag, "exception:" + e.getMessage());
		}
	}

	/**
	 * Produces an HTTP/1.1 UTF-8 client with only https on port 443 registered and strict host
	 * name checks. It also sets that verifier as the process-wide HttpsURLConnection default. If
	 * setup throws, a DefaultHttpClient with library defaults is returned instead.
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
