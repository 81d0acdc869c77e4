/*
 * Sends one category rename to the service on a background thread and leaves the outcome in public
 * fields. The caller sets token, categoryId and categoryName, calls start(), and reads success,
 * failed, result and errorCode once the thread has ended. run gets a client from createHttpClient,
 * posts the three values as a UTF-8 form and counts only a JSON reply whose result is "OK" as
 * success.
 */
package unnamed;

import android.content.Context;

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

public class EditCategoryTask extends Thread {

	public String token = null;

	public String categoryName = null;

	public String result = null;

	public String errorCode = null;

	public String categoryId = null;


	public String operationName = "EDIT CATEGORY";

	/**
	 * Built once when the task is constructed, so a service URL changed later in SessionManager
	 * does not reach a task that already exists.
	 */
	public String url = SessionManager.getInstance().getServiceUrl() + "/edit_category";

	public boolean success = false;

	public boolean failed = false;

	public Context context;

	@Override
	public void run() {
		result = null;
		errorCode = null;
		success = false;

		HttpClient httpClient = createHttpClient();

		HttpPost request = new HttpPost(url);

		List<NameValuePair> nameValuePairs = null;

		try {
			nameValuePairs = new ArrayList<NameValuePair>();
			// The form always carries exactly token, id_category and name, each taken as a string
			// straight from the fields set before start().
			nameValuePairs.add(new BasicNameValuePair("token", token));
			nameValuePairs.add(new BasicNameValuePair("id_category", categoryId));
			nameValuePairs.add(new BasicNameValuePair("name", categoryName));

			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpResponse response = httpClient.execute(request);

			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			String responseString = "";
			// For any status other than 200, responseString stays empty and new JSONObject("")
			// throws, so a non-200 reply ends in the catch with failed set.
			if (statusCode == 200) {
				byte[] responseByte = EntityUtils.toByteArray(response.getEntity());
				responseString = new String(responseByte, "UTF-8");
			}
			JSONObject jsonTokenInfo = new JSONObject(responseString);
			result = jsonTokenInfo.getString("result");
			// Both keys must be present: getString throws on a missing key, so even a reply with
			// result "OK" but no error_code ends as failed.
			errorCode = jsonTokenInfo.getString("error_code");
			if (result.equals("OK")) {
				success = true;
				failed = false;
			} else {
				success = false;
				failed = true;
			}
		} catch (UnsupportedEncodingException e) {
			failed = true;
		} catch (Exception e) {

			failed = true;
		}
	}

	/**
	 * Builds an HTTP/1.1 client with UTF-8 content that registers only https on port 443 with
	 * strict host name checking, so url must be https. It also makes that verifier the
	 * process-wide default for HttpsURLConnection. If any step throws, a DefaultHttpClient with
	 * library defaults is returned instead.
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
