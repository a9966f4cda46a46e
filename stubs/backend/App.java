// Part of the back-end stand-in (see BackendServer): the MRREQ methods of AppService.asmx. Each
// returns the MRRESP object {"STCODE":"0"|"1"|..,"STMSG":text|object|array,...} computed from
// the request tags and the State.
package backend;

import static backend.Json.list;
import static backend.Json.o;

import backend.BackendServer.Req;
import backend.State.Member;
import backend.State.Operator;
import backend.State.Txn;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class App {
	private App() {
	}

	static final String RT_RIGHTS = "401,402,403,440,415,466,424,642,453,442,441,449,622,443,444,445,447,450,451,452,454,455,456,457,458,459,460,461,464,409,410";
	static final String DT_RIGHTS = "301,319,302,303,304,305,310,312";

	/** A refusal: the reply is STCODE "1" with the message. */
	static final class Refuse extends RuntimeException {
		Refuse(String msg) {
			super(msg);
		}
	}

	static Map<String, Object> ok(Object stmsg, Object... extra) {
		Map<String, Object> m = o("STCODE", "0", "STMSG", stmsg);
		m.putAll(o(extra));
		return m;
	}

	static Map<String, Object> fail(String msg) {
		return o("STCODE", "1", "STMSG", msg);
	}

	static Object rows(List<Object> l, String none) {
		if (l.isEmpty()) throw new Refuse(none);
		return l;
	}

	/** A registration enquiry (lead form): kept for the company to call back; needs no login. */
	static Map<String, Object> enquiry(State s, Req r) {
		String mob = r.tag("MOBILENO");
		if (!mob.matches("\\d{10}")) return fail("Invalid Mobile Number");
		if (r.tag("FNAME").isEmpty() || r.tag("FIRMNAME").isEmpty()) return fail("Name and firm name are required");
		if (s.byUserId(mob) != null) return fail("Mobile Number already registered");
		State.Enquiry e = new State.Enquiry();
		e.id = s.next("E");
		e.date = State.now();
		e.name = (r.tag("FNAME") + " " + r.tag("LNAME")).trim();
		e.firm = r.tag("FIRMNAME");
		e.mobile = mob;
		e.email = r.tag("EMAIL");
		e.city = r.tag("CITY");
		e.refMobile = r.tag("REFMOBILENO");
		e.memberType = r.tag("MEMTYPE");
		s.enquiries.add(e);
		// The enquiry is only added to the in-memory list; no one is told of it and nobody calls
		// back, whatever the reply says.
		return ok("Thank you " + e.name + ", your enquiry is registered. Enquiry No : " + e.id + ". Our team will contact you on " + mob + ".");
	}

	static String handle(State s, Req r) {
		try {
			return Json.write(dispatch(s, r));
		} catch (Refuse e) {
			return Json.write(fail(e.getMessage()));
		}
	}

	private static Map<String, Object> dispatch(State s, Req r) {
		String type = r.tag("REQTYPE");
		if (type.equals("LOGIN")) return login(s, r);
		if (type.equals("VOTP")) return validateOtp(s, r);
		if (type.equals("FORSMS")) return forgotPin(s, r);
		if (type.equals("ENQ")) return enquiry(s, r);
		Member m = auth(s, r);
		Map<String, Object> res = Trade.handle(s, r, m, type);
		if (res == null) res = Dmr.handle(s, r, m, type);
		if (res != null) return res;
		switch (type) {
			case "LOGOUT": {
				String id = r.tag("LOGINLOGID");
				if (!id.isEmpty() && !id.equals(m.loginLogId)) return fail("Invalid login session");
				m.loginLogId = null;
				if (s.current == m) s.current = null;
				return ok("Logout Successful");
			}
			case "BAL":
				return ok(o("BALANCE", m.balance, "DISCOUNT", m.discount, "OS", m.outstanding, "DMRBAL", m.dmrBal));
			case "GSL": {
				List<Object> l = list();
				for (Operator op : s.operators) {
					boolean bill = !op.type.equals("Prepaid") && !op.type.equals("DTH");
					l.add(o("SERVICEID", op.id, "SERVICENAME", op.name, "SMSCODE", op.smsCode, "SERVICETYPE", op.type,
							"SERVICEMODE", bill ? "2" : "1", "OPERATORID", op.id, "LINK", "", "UB", bill ? "1" : "0"));
				}
				return ok(l);
			}
			case "GPM":
				return ok(pairs(s.paymentModes, "ID", "NAME"));
			case "GNL": {
				List<Object> l = list();
				for (int i = 0; i < s.news.size(); i++) l.add(o("NEWSID", String.valueOf(i + 1), "NEWS", s.news.get(i)));
				return ok(rows(l, "No News Found"));
			}
			case "GML": {
				List<Object> l = list();
				for (Member c : s.members)
					if (c.parent == m)
						l.add(o("FIRMNAME", c.firm, "MEMBERNAME", c.fname + " " + c.lname, "MOBILENO", c.userId, "COMMISSION", c.discount,
								"BALANCE", c.balance, "MEMBERID", c.id, "MEMBERCODE", c.code, "DMRBAL", c.dmrBal, "MEMBERTYPE", c.type));
				return ok(rows(l, "No Member Found"));
			}
			case "GNOTL": {
				List<Object> l = list();
				for (String n : m.notifications) l.add(o("TEXT", n));
				return ok(rows(l, "No Notification Found"));
			}
			case "MDI":
				if (r.tag("DEVID").isEmpty()) return fail("Device ID required");
				m.deviceToken = r.tag("DEVID");
				return ok("Device ID Mapped Successfully");
			case "RED": {
				BigDecimal amt = amount(r.tag("AMT"));
				if (amt.compareTo(m.discount) > 0) return fail("Insufficient discount to redeem. Available : " + State.money(m.discount));
				s.post(m, "D", BigDecimal.ZERO, amt, "Discount Redeemed");
				s.post(m, "1", amt, BigDecimal.ZERO, "Discount Redeemed");
				return ok("Discount Successfully Redeemed", "BALANCE", m.balance, "DISCOUNT", m.discount, "OS", m.outstanding);
			}
			case "GER": {
				Member who = r.tag("MEMBERCODE").isEmpty() ? m : s.byCode(r.tag("MEMBERCODE"));
				if (who == null) return fail("Invalid Member Code");
				BigDecimal t = BigDecimal.ZERO, c = BigDecimal.ZERO, d = BigDecimal.ZERO;
				for (Txn x : s.txns)
					if (x.member == who && x.status.equals("SUCCESS") && inRange(x.date, r.tag("FD"), r.tag("TD"))) {
						t = t.add(x.amount);
						c = c.add(x.charge);
						d = d.add(x.disc);
					}
				return ok("Earning Report", "TAMT", t, "TCHG", c, "TDISC", d);
			}
			case "NWGAK": {
				String sid = s.key(), key = s.key();
				s.npSessions.put(sid, m);
				s.npKeys.put(sid, key);
				s.currentNp = m;
				return ok("Access Granted", "SESSIONID", sid, "ACCESSKEY", key, "ACCESSTO", "AEPS");
			}
			case "GSTL":
				return ok(pairs(s.states, "STID", "STNM"));
			case "GCRL":
				return ok(pairs(s.circles, "CRID", "CIRNM"));
			case "CMP": {
				if (r.tag("CDTL").isEmpty()) return fail("Complaint detail required");
				State.Complaint c = new State.Complaint();
				c.id = s.next("C");
				c.date = State.now();
				c.type = r.tag("CTYPE");
				c.detail = r.tag("CDTL");
				c.member = m;
				s.complaints.add(c);
				return ok("Complaint Registered! Complaint ID : " + c.id, "CID", c.id);
			}
			case "CMS": {
				String a = r.tag("CID"), b = r.tag("CDATE");
				List<Object> l = list();
				for (State.Complaint c : s.complaints)
					if (c.member == m && (a.isEmpty() || c.id.equalsIgnoreCase(a)) && (b.isEmpty() || c.date.startsWith(b)))
						l.add(o("CID", c.id, "CDATE", c.date, "CTYPE", c.type, "CDTL", c.detail, "STATUS", c.status, "REMARKS", c.remark));
				return ok(rows(l, "No Complaint Found"));
			}
			case "CHPWD": {
				if (!m.pwd.equals(r.tag("OLDPWD"))) return fail("Old password is incorrect");
				if (r.tag("NEWPWD").length() < 4) return fail("New password is too short");
				m.pwd = r.tag("NEWPWD");
				return ok("Password Changed Successfully");
			}
			case "CHPIN": {
				if (!m.smsPin.equals(r.tag("OLDPIN"))) return fail("Old SMS PIN is incorrect");
				if (!r.tag("NEWPIN").matches("\\d{4,6}")) return fail("SMS PIN must be 4 to 6 digits");
				m.smsPin = r.tag("NEWPIN");
				return ok("SMS PIN Changed Successfully");
			}
			case "UKYC": {
				// A KYC document for the caller or one of its members; the KYC then waits for review ("2").
				Member who = r.tag("MEMBERCODE").isEmpty() ? m : s.byCode(r.tag("MEMBERCODE"));
				if (who == null || who != m && who.parent != m) return fail("Invalid Member");
				if (!r.tag("DOCTYPE").matches("[1-4]")) return fail("Invalid Document Type");
				byte[] image;
				try {
					image = Base64.getDecoder().decode(r.tag("DOCIMG"));
				} catch (IllegalArgumentException e) {
					image = new byte[0];
				}
				if (image.length == 0) return fail("Document image required");
				who.kycDocs.put(r.tag("DOCTYPE"), image);
				who.kycStatus = "2";
				return ok("KYC Document Uploaded Successfully. " + kycMessage(who.kycStatus), "KYCSTATUS", who.kycStatus, "KYCMSG", kycMessage(who.kycStatus));
			}
			case "UPDPROF": {
				if (!r.tag("FIRM").isEmpty()) m.firm = r.tag("FIRM");
				if (!r.tag("EMAIL").isEmpty()) m.email = r.tag("EMAIL");
				if (!r.tag("ADDRESS").isEmpty()) m.address = r.tag("ADDRESS");
				if (!r.tag("CTNM").isEmpty()) m.city = r.tag("CTNM");
				if (!r.tag("PC").isEmpty()) m.pin = r.tag("PC");
				if (!r.tag("FNAME").isEmpty()) m.fname = r.tag("FNAME");
				if (!r.tag("LNAME").isEmpty()) m.lname = r.tag("LNAME");
				if (!r.tag("STID").isEmpty()) m.stateId = r.tag("STID");
				if (!r.tag("AADHAARNO").isEmpty()) m.aadhaar = r.tag("AADHAARNO");
				if (!r.tag("PANNO").isEmpty()) m.pan = r.tag("PANNO");
				return ok("Profile Updated Successfully");
			}
			default:
				return fail("Invalid Request Type : " + type);
		}
	}

	/** Finds the calling member: MOBILENO + SMSPWD when sent, else the member of the last login. */
	static Member auth(State s, Req r) {
		String mob = r.tag("MOBILENO"), pin = r.tag("SMSPWD");
		if (!mob.isEmpty() && !pin.isEmpty()) {
			Member m = s.byUserId(mob);
			if (m == null || !m.smsPin.equals(pin)) throw new Refuse("Invalid Mobile No. or SMS PIN");
			return m;
		}
		if (s.current == null || s.current.loginLogId == null) throw new Refuse("Session expired. Please login again.");
		return s.current;
	}

	private static Map<String, Object> login(State s, Req r) {
		Member m = s.byUserId(r.tag("USERID"));
		if (m == null || !m.pwd.equals(r.tag("PWD"))) return fail("Invalid User ID or Password");
		String model = r.tag("MODEL");
		boolean otpOk = m.validOtp != null && m.validOtp.equals(r.tag("OTP"));
		if (!m.devices.contains(model) && !otpOk) {
			// No SMS is sent, although the reply says one was: the OTP is only held in pendingOtp,
			// where BackendServer.otpSentTo finds it.
			m.pendingOtp = s.otp();
			m.pendingModel = model;
			return o("STCODE", "2", "STMSG", "OTP has been sent to your registered mobile number XXXXXX" + m.userId.substring(6),
					"OTPREQ", "1", "MOBILENO", m.userId, "SMSPWD", m.smsPin);
		}
		m.devices.add(model);
		return session(s, m, "Login Successful");
	}

	private static Map<String, Object> validateOtp(State s, Req r) {
		Member m = s.byUserId(r.tag("MOBILENO"));
		if (m == null || !r.tag("SMSPWD").isEmpty() && !m.smsPin.equals(r.tag("SMSPWD"))) return fail("Invalid Mobile No. or SMS PIN");
		if (m.pendingOtp == null) return fail("No OTP is pending. Please login again.");
		if (!m.pendingOtp.equals(r.tag("OTP"))) return fail("Invalid OTP");
		m.devices.add(m.pendingModel);
		m.validOtp = m.pendingOtp;
		m.pendingOtp = null;
		Map<String, Object> res = session(s, m, "OTP Verified Successfully");
		res.put("OTP", m.validOtp);
		return res;
	}

	private static Map<String, Object> forgotPin(State s, Req r) {
		String id = r.tag("MOBILENO").isEmpty() ? r.tag("USERID") : r.tag("MOBILENO");
		Member m = id.isEmpty() ? s.current : s.byUserId(id);
		if (m == null) return fail("Mobile No. is not registered");
		// Nothing is sent here; the reply only reports it, with the mobile number masked to its
		// last four digits (userId from index 6).
		return ok("Your SMS PIN has been sent to your registered mobile number XXXXXX" + m.userId.substring(6));
	}

	private static Map<String, Object> session(State s, Member m, String msg) {
		m.loginLogId = s.next("");
		s.current = m;
		boolean rt = m.type.equals("RETAILER");
		return ok(o("MSG", msg, "MEMBERID", m.id, "MEMBERCODE", m.code, "FNAME", m.fname, "LNAME", m.lname, "FIRMNAME", m.firm,
				"FIRMADDRESS", m.address, "FIRMCITY", m.city, "FIRMEMAIL", m.email, "MOBILENO", m.userId, "SMSPWD", m.smsPin,
				"USERROLE", role(m), "MEMBERTYPE", rt ? "4" : "3", "LOGINLOGID", m.loginLogId, "BALANCE", m.balance,
				"DISCOUNT", m.discount, "OS", m.outstanding, "DMRBAL", m.dmrBal, "PARENTID", m.parent == null ? "0" : m.parent.id,
				"PARENTFIRM", m.parent == null ? "" : m.parent.firm, "STATEID", m.stateId, "PINCODE", m.pin, "DOB", m.dob,
				"PANNO", m.pan, "AADHARNO", m.aadhaar, "KYCSTATUS", m.kycStatus, "KYCMSG", kycMessage(m.kycStatus), "PATTERNID", m.patternId,
				"MENURIGHTS", rt ? RT_RIGHTS : DT_RIGHTS, "ISDMRWALLET", "1", "ISMPLAN", "1", "ISOPERATORCHECK", "1",
				"CHANNELID", "1", "CUNO", "1800-000-0000", "CUEMAIL", "support@example.com", "NEWS", String.join(" .. ", s.news),
				"CUSITE", "www.example.com", "CUADD1", "4th Floor, Trade Centre", "CUADD2", "Ring Road", "CUADD3", "Sector 5",
				"CUCITY", "New Delhi", "CUSTATE", "Delhi"));
	}

	/** The text of a KYC status: "1" approved, "2" documents under review, else not yet submitted. */
	static String kycMessage(String status) {
		return status.equals("1") ? "KYC Approved" : status.equals("2") ? "KYC Under Review" : "KYC Pending";
	}

	/** The role name the app's session reads (a UserRole constant): a distributor holds the MD menus (DT_RIGHTS). */
	static String role(Member m) {
		return m.type.equals("DISTRIBUTOR") ? "MD" : m.type;
	}

	static List<Object> pairs(Map<String, String> map, String idKey, String nameKey) {
		List<Object> l = list();
		for (Map.Entry<String, String> e : map.entrySet()) l.add(o(idKey, e.getKey(), nameKey, e.getValue()));
		return l;
	}

	static BigDecimal amount(String text) {
		try {
			BigDecimal v = new BigDecimal(text.trim());
			if (v.signum() > 0) return v.setScale(2, RoundingMode.HALF_UP);
		} catch (NumberFormatException ignored) {
		}
		throw new Refuse("Invalid Amount");
	}

	/** Whether a "dd/MM/yyyy HH:mm:ss" date lies within from..to ("dd/MM/yyyy"; empty = open). */
	static boolean inRange(String date, String from, String to) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
			Date d = f.parse(date.substring(0, 10));
			return (from.isEmpty() || !d.before(f.parse(from))) && (to.isEmpty() || !d.after(f.parse(to)));
		} catch (ParseException | RuntimeException e) {
			return true;
		}
	}

	/** A small PNG tile in a colour drawn from the name, base64 encoded (operator/service logos). */
	static String logo(String name) {
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		// Every logo is a plain 48 by 48 tile of one colour, with the hue taken from the low byte
		// of the name's hash, not an operator's own artwork.
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
		for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new Refuse("Logo not available");
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}
}
