// Stands in for the RD (registered device) services the app asks for biometrics: the fingerprint
// device app (intents in.gov.uidai.rdservice.fp.INFO and in.gov.uidai.rdservice.fp.CAPTURE) and
// the face app (in.gov.uidai.rdservice.face.CAPTURE), devices that are not on the host the app runs
// on here (Robolectric). It answers a request as the device app would hand back its activity
// result: INFO gives RD_SERVICE_INFO (status READY) and DEVICE_INFO; fp.CAPTURE gives PID_DATA and
// face.CAPTURE gives "response", a PidData XML with Resp errCode="0" built from the request's
// PidOptions (PID_OPTIONS, or "request" for face): its counts, types, pidVer, wadh and otp.
//
// Usage (tests, and the start command): after a tap that starts an RD request, AppDriver.rd(activity)
// takes the activity's next started intent with an RD action (unwrapping a chooser) and delivers
// RdService.answer(request) to it with Robolectric's shadowOf(activity).receiveResult(...).
// Without Robolectric: Intent request = RdService.request(startedIntent) (null when it is no RD
// request); Intent data = RdService.answer(request); hand data back as RESULT_OK.
package device;

import android.content.Intent;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RdService {
	public static final String FP_INFO = "in.gov.uidai.rdservice.fp.INFO";
	public static final String FP_CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE";
	public static final String FACE_CAPTURE = "in.gov.uidai.rdservice.face.CAPTURE";

	/** The device this stand-in reports: provider, RD service, model and serial number. */
	static final String DP_ID = "STANDIN.DP", RDS_ID = "STANDIN.WIN.001", RDS_VER = "1.0.0", MI = "SD100", SERIAL = "SD1000001";

	private RdService() {
	}

	/** The RD request in a started intent (a chooser's wrapped intent included), or null. */
	public static Intent request(Intent started) {
		if (started == null) return null;
		if (Intent.ACTION_CHOOSER.equals(started.getAction())) return request((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT));
		String action = started.getAction();
		return FP_INFO.equals(action) || FP_CAPTURE.equals(action) || FACE_CAPTURE.equals(action) ? started : null;
	}

	/** The result data the device app hands back (as RESULT_OK) for an RD request. */
	public static Intent answer(Intent request) {
		Intent data = new Intent();
		switch (request.getAction()) {
			case FP_INFO:
				data.putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"" + RDS_ID + "\"><Interface id=\"CAPTURE\" path=\""
						+ FP_CAPTURE + "\"/><Interface id=\"DEVICEINFO\" path=\"" + FP_INFO + "\"/></RDService>");
				data.putExtra("DEVICE_INFO", deviceInfo());
				break;
			case FP_CAPTURE:
				data.putExtra("PID_DATA", pidData(request.getStringExtra("PID_OPTIONS"), "FMR"));
				break;
			case FACE_CAPTURE:
				data.putExtra("response", pidData(request.getStringExtra("request"), "FID"));
				break;
			default:
				throw new IllegalArgumentException("not an RD request: " + request.getAction());
		}
		return data;
	}

	static String deviceInfo() {
		return "<DeviceInfo dpId=\"" + DP_ID + "\" rdsId=\"" + RDS_ID + "\" rdsVer=\"" + RDS_VER + "\" mi=\"" + MI
				+ "\" mc=\"" + Base64.encodeToString(digest(SERIAL), Base64.NO_WRAP) + "\" dc=\"" + uuid(digest(DP_ID + SERIAL))
				+ "\"><additional_info><Param name=\"srno\" value=\"" + SERIAL + "\"/></additional_info></DeviceInfo>";
	}

	/**
	 * A PidData for the given PidOptions: Resp errCode 0 with the options' counts and types, the
	 * device info, and the Pid block (timestamp, pidVer, wadh, otp and the biometric record) as
	 * Data; a missing or unreadable PidOptions gets the device's error instead.
	 */
	static String pidData(String pidOptions, String bioType) {
		Matcher opts = pidOptions == null ? null : Pattern.compile("<Opts\\b([^>]*)/?>").matcher(pidOptions);
		if (opts == null || !opts.find()) {
			return "<PidData><Resp errCode=\"710\" errInfo=\"Missing PidOptions\" fCount=\"0\" fType=\"0\" iCount=\"0\" pCount=\"0\"/></PidData>";
		}
		String o = opts.group(1);
		String fCount = or(attr(o, "fCount"), "FID".equals(bioType) ? "0" : "1");
		String pidVer = or(attr(o, "pidVer"), "2.0");
		String ts = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
		// The biometric record: what the sensor read, here a digest of the request and the time.
		String bio = Base64.encodeToString(digest(pidOptions + ts), Base64.NO_WRAP);
		String pid = "<Pid ts=\"" + ts + "\" ver=\"" + pidVer + "\" wadh=\"" + attr(o, "wadh") + "\" otp=\"" + attr(o, "otp")
				+ "\"><Bios><Bio type=\"" + bioType + "\" posh=\"" + or(attr(o, "posh"), "UNKNOWN") + "\">" + bio + "</Bio></Bios></Pid>";
		String skey = Base64.encodeToString(digest("skey" + ts), Base64.NO_WRAP);
		return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + fCount + "\" fType=\"" + or(attr(o, "fType"), "2")
				+ "\" iCount=\"" + or(attr(o, "iCount"), "0") + "\" iType=\"" + attr(o, "iType") + "\" pCount=\"" + or(attr(o, "pCount"), "0")
				+ "\" pType=\"" + attr(o, "pType") + "\" nmPoints=\"" + ("FMR".equals(bioType) ? "36" : "0") + "\" qScore=\"78\"/>"
				+ deviceInfo() + "<Skey ci=\"" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "\">" + skey + "</Skey>"
				+ "<Hmac>" + Base64.encodeToString(digest(pid), Base64.NO_WRAP) + "</Hmac>"
				+ "<Data type=\"X\">" + Base64.encodeToString(pid.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "</Data></PidData>";
	}

	private static String attr(String attributes, String name) {
		Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(attributes);
		return m.find() ? m.group(1) : "";
	}

	private static String or(String value, String fallback) {
		return value.isEmpty() ? fallback : value;
	}

	private static byte[] digest(String text) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String uuid(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 16; i++) s.append(String.format("%02x", b[i])).append(i == 3 || i == 5 || i == 7 || i == 9 ? "-" : "");
		return s.toString();
	}
}
