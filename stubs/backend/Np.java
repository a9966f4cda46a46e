// Part of the back-end stand-in (see BackendServer): the NP module's NPWA_* methods (WAREQ bodies),
// replying {"STCODE":0|1,"STMSG":...} plus the top-level fields each screen reads.
package backend;

import static backend.Json.list;
import static backend.Json.o;

import backend.BackendServer.Req;
import backend.State.Member;
import backend.State.Operator;
import backend.State.Txn;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

final class Np {
	private Np() {
	}

	static String handle(State s, Req r) {
		Member m = s.currentNp;
		String sid = r.tag("SSNID");
		if (!sid.isEmpty()) m = s.npKeys.containsKey(sid) && s.npKeys.get(sid).equals(r.tag("ASKEY")) ? s.npSessions.get(sid) : null;
		if (m == null) return Json.write(fail("Session expired. Please login again."));
		try {
			return Json.write(dispatch(s, r, m, r.tag("REQTYPE")));
		} catch (App.Refuse e) {
			return Json.write(fail(e.getMessage()));
		}
	}

	static Map<String, Object> ok(Object stmsg, Object... extra) {
		Map<String, Object> m = o("STCODE", 0, "STMSG", stmsg);
		m.putAll(o(extra));
		return m;
	}

	static Map<String, Object> fail(String msg) {
		return o("STCODE", 1, "STMSG", msg);
	}

	private static Map<String, Object> dispatch(State s, Req r, Member m, String type) {
		if (List.of("NPWAUBTR", "NPWAAEPSTR", "NPWAIPCCBPTR", "NPWAPTUTR", "NPWAEPPWTR", "NPWAASR").contains(type) && after(r.tag("FDT"), r.tag("TDT")))
			return fail("From Date should not be after To Date");
		switch (type) {
			case "NPWASC":
				s.npSessions.values().remove(m);
				if (s.currentNp == m) s.currentNp = null;
				return ok("Session Closed");
			case "NPWAGAM":
				return ok("Success", "MRIGHTS", m.npRights);
			case "NPWAUKD": {
				// The agent's KYC documents (NPupdatekyc): every one is needed.
				for (String doc : new String[]{"PANIF", "ADRFRTIF", "ADRBCKIF", "SHPIF"}) if (r.tag(doc).isEmpty()) return fail("Please upload all KYC documents");
				for (String doc : new String[]{"PANIF", "ADRFRTIF", "ADRBCKIF", "SHPIF"}) m.npDocs.put(doc, r.tag(doc));
				return ok("KYC documents uploaded successfully");
			}
			case "NPWAGNL": {
				List<Object> l = list();
				for (int i = 0; i < s.news.size(); i++) l.add(o("NEWSID", String.valueOf(i + 1), "NEWS", s.news.get(i)));
				return ok(l);
			}
			case "NPWAA2FAS":
				return ok("Success", "TFAS", State.now().startsWith(m.twoFaDate) && !m.twoFaDate.isEmpty() ? 0 : 1, "AANO", m.aadhaar, "AMNO", m.userId);
			case "NPWAGAFSI":
				return ok("Success", "EAMT", State.money(m.aeps));
			case "NPWAGABL": {
				List<Object> l = list();
				for (String[] b : m.selfBanks) l.add(o("BankID", b[1], "BankName", Trade.bankName(s, b[1]), "ACNO", b[3], "IFSC", b[5], "AUTONO", b[0]));
				return l.isEmpty() ? fail("No Bank Found") : ok(l);
			}
			case "NPWAGSL": {
				// OU 1: the other utility services, else the utility ones; SERTYPE is the service type's id (NPWAGSTL).
				List<Object> l = list();
				List<String> types = serviceTypes(s);
				for (Operator op : s.operators)
					if (types.contains(op.type) && OTHER.contains(op.type) == r.tag("OU").equals("1"))
						l.add(o("SERID", op.id, "OPRID", op.id, "SERMODE", "2", "SERNAME", op.name, "SERTYPE", String.valueOf(types.indexOf(op.type) + 1),
								"SERCODE", op.smsCode, "REM", "", "UB", "1", "SERIMG", "", "STATUS", "1"));
				return ok(l);
			}
			case "NPWAGSTL": {
				List<Object> l = list();
				List<String> types = serviceTypes(s);
				for (String t : types)
					if (OTHER.contains(t) == r.tag("OU").equals("1")) l.add(o("SERTYPEID", String.valueOf(types.indexOf(t) + 1), "SERTYPENAME", t));
				return ok(l);
			}
			case "NPWAGAI":
				return ok(o("FRNM", m.firm, "AGTCD", m.code, "AGTNM", m.fname + " " + m.lname, "MOBNO", m.userId, "ADD", m.address, "STTID", m.stateId,
						"CITY", m.city, "PINCD", m.pin, "PANNO", m.pan, "ADRNO", m.aadhaar, "STATUS", "1", "KYCST", m.npKyc,
						"KYCSTMSG", m.npKyc.equals("1") ? "KYC Approved" : "eKYC Pending",
						"EMLID", m.email, "PANNM", m.fname + " " + m.lname, "PANDOB", m.dob));
			case "NPWAUAI":
				if (r.tag("AGTNM").isEmpty()) return fail("Agent name is required");
				m.address = r.tag("ADD");
				m.city = r.tag("CITY");
				m.pin = r.tag("PINCD");
				m.stateId = r.tag("STTID");
				m.email = r.tag("EMLID");
				if (!r.tag("PANNO").isEmpty()) m.pan = r.tag("PANNO");
				if (!r.tag("ADRNO").isEmpty()) m.aadhaar = r.tag("ADRNO");
				if (!r.tag("PANDOB").isEmpty()) m.dob = r.tag("PANDOB");
				for (String doc : new String[]{"PANIF", "ADRFRTIF", "ADRBCKIF", "SHPIF"}) if (!r.tag(doc).isEmpty()) m.npDocs.put(doc, r.tag(doc));
				return ok("Agent Information Updated Successfully");
			case "NPWAUBGFL": {
				// The bill form of one biller (NPUtilityDetails): FLDID, FLDNAME, FLDTYPE ("master" = pick list), MAXLEN, ISAF, ISMND.
				Operator op = s.operator(r.tag("SID"));
				if (op == null) return fail("Invalid Service");
				List<Object> l = list();
				l.add(o("FLDID", "1", "FLDNAME", op.type.equals("FASTag") ? "Vehicle Number" : "Consumer Number", "FLDTYPE", "TEXT", "MAXLEN", 16, "ISAF", 0, "ISMND", 1));
				l.add(o("FLDID", "2", "FLDNAME", "Customer Mobile", "FLDTYPE", "NUMERIC", "MAXLEN", 10, "ISAF", 0, "ISMND", 1));
				if (op.type.equals("Electricity")) l.add(o("FLDID", "3", "FLDNAME", "Sub Division", "FLDTYPE", "master", "MAXLEN", 0, "ISAF", 0, "ISMND", 1));
				return ok(l, "ISVBE", 1);
			}
			case "NPWAUBGML": {
				if (!r.tag("FID").equals("3")) return fail("No Data Found");
				List<Object> l = list();
				String[] div = {"North", "South", "East", "West"};
				for (int i = 0; i < div.length; i++) l.add(o("DF", div[i] + " Division", "VF", String.valueOf(i + 1)));
				return ok(l);
			}
			case "NPWAUBVB": {
				Operator op = s.operator(r.tag("SID"));
				String consumer = Trade.field(r.tag("DATA"), "1");
				if (op == null || consumer.length() < 4) return fail("Invalid Consumer Number");
				String amt = String.valueOf(300 + Math.abs(consumer.hashCode() % 2700)) + ".00";
				return ok(o("BILLRESP", o("Customer-Name", Trade.customer(consumer), "Biller-Name", op.name, "Bill-Number", "BN" + consumer,
						"DueDate", "25/" + State.now().substring(3, 10), "BAMT", amt), "REQID", s.next("RQ")));
			}
			case "NPWAUBP": {
				// NPUtilityDetails sends the amount inside DATA as "AMT|value" when the biller has no amount field.
				if (Trade.first(r, "AMT", "BAMT").isEmpty()) r = new Req(r.method, r.body + "<AMT>" + Trade.field(r.tag("DATA"), "AMT") + "</AMT>");
				Txn t = Trade.pay(s, m, s.operator(r.tag("SID")), Trade.field(r.tag("DATA"), "1"), App.amount(Trade.first(r, "AMT", "BAMT")),
						Trade.customer(r.tag("DATA")));
				return ok("Bill Payment Successful. TRN No : " + t.no, "TRNNO", t.no, "OPRID", t.oprId);
			}
			case "NPWAUBTR":
			case "NPWAUBTRD": {
				List<Object> l = list();
				for (Txn t : s.txns)
					if (t.member == m && serviceTypes(s).contains(t.op.type) && s.operators.contains(t.op)
							&& (type.equals("NPWAUBTRD") ? t.no.equals(r.tag("TNO")) : App.inRange(t.date, r.tag("FDT"), r.tag("TDT"))
							&& OTHER.contains(t.op.type) == r.tag("OU").equals("1") && status(r.tag("ST"), t.status)
							&& (r.tag("SERCODE").isEmpty() || r.tag("SERCODE").equals(t.op.smsCode) || r.tag("SERCODE").equals(t.op.id))))
						l.add(o("TRNNO", t.no, "TRNDATE", t.date, "SERID", t.op.id, "PROID", t.op.id, "SERNAME", t.op.name, "SERTYPE", t.op.type,
								"CUSTNO", t.customer, "CNAME", t.cname, "AMT", t.amount, "OPRID", t.oprId, "STTDSC", t.status, "STTMSG", t.statusMsg));
				if (l.isEmpty()) return fail("No Record Found");
				return type.equals("NPWAUBTR") ? ok(l) : ok(l.get(0));
			}
			case "NPWAUBGCD": {
				List<Object> l = list();
				String[] d = {"Amount deducted but bill not paid", "Bill paid twice", "Wrong consumer number"};
				for (int i = 0; i < d.length; i++) l.add(o("ID", String.valueOf(i + 1), "DESC", d[i]));
				return ok(l);
			}
			case "NPWAUBCS":
			case "NPWAUBRC": {
				for (State.Complaint c : s.complaints)
					if (c.id.equals(r.tag("CMPID"))) return ok(c.remark, "CMPID", c.id, "STATUS", c.status, "CASS", c.status);
				if (type.equals("NPWAUBCS")) return fail("Complaint not found");
				State.Complaint c = new State.Complaint();
				c.id = s.next("UC");
				c.date = State.now();
				c.type = r.tag("CDID");
				c.detail = r.tag("TNO") + " " + r.tag("REM");
				c.member = m;
				s.complaints.add(c);
				return ok(o("MSG", "Complaint Registered", "CMPID", c.id, "CASS", c.status));
			}
			case "NPWAAEPSTR": {
				List<Object> l = list();
				for (Txn t : s.txns)
					if (t.member == m && (r.tag("TT").equals("AadharPay") ? t.op == s.payOp : t.op == s.aepsOp && !r.tag("TT").matches("BE|MS"))
							&& App.inRange(t.date, r.tag("FDT"), r.tag("TDT")) && status(r.tag("ST"), t.status)
							&& (r.tag("CMOBNO").isEmpty() || r.tag("CMOBNO").equals(t.customer)))
						l.add(o("TRNID", t.no, "TRNDATE", t.date, "TRNTYP", t.extra.get("TYPE"), "UIDVID", t.extra.get("UID"), "CMOBNO", t.customer,
								"BKNM", t.extra.get("BANK"), "AMT", t.amount, "BRNO", t.oprId, "STATUS", t.status, "FRNM", m.firm, "CCF", t.charge,
								"ABL", t.extra.get("ABL")));
				return l.isEmpty() ? fail("No Record Found") : ok(l);
			}
			case "NPWAIPCCBR":
			case "NPWAIPCCBP": {
				if (!r.tag("CCN").matches("\\d{4,16}") || !r.tag("CMOBNO").matches("\\d{10}")) return fail("Invalid Card or Mobile Number");
				BigDecimal amt = App.amount(r.tag("AMT"));
				if (type.equals("NPWAIPCCBR"))
					return ok("Card : XXXX" + last4(r.tag("CCN")) + "\nName : " + r.tag("CCNM") + "\nAmount : " + State.money(amt) + "\nCharge : "
							+ State.money(Dmr.charge(amt)), "CHG", Dmr.charge(amt));
				Operator cc = s.operator("Credit Card") == null ? new Operator("459", "Credit Card", "Credit Card", "CC", "0.00") : s.operator("Credit Card");
				Txn t = Trade.pay(s, m, cc, r.tag("CMOBNO"), amt.add(Dmr.charge(amt)), r.tag("CCNM"));
				t.extra.put("CCN", "XXXX" + last4(r.tag("CCN")));
				return ok("Credit Card Bill Payment Successful. TRN ID : " + t.no, "TRNID", t.no);
			}
			case "NPWAIPCCBPTR": {
				List<Object> l = list();
				for (Txn t : s.txns)
					if (t.member == m && t.extra.containsKey("CCN") && App.inRange(t.date, r.tag("FDT"), r.tag("TDT")) && status(r.tag("ST"), t.status)
							&& (r.tag("CMOBNO").isEmpty() || r.tag("CMOBNO").equals(t.customer)))
						l.add(o("TRNID", t.no, "TRNDATE", t.date, "CMOBNO", t.customer, "CCN", t.extra.get("CCN"), "AMT", t.amount, "IFSC", "",
								"BRNO", t.oprId, "BKNM", t.cname, "STATUS", t.status, "STATUSMSG", t.statusMsg));
				return l.isEmpty() ? fail("No Record Found") : ok(l);
			}
			case "NPWAPTUA": {
				if (!r.tag("CSMN").matches("\\d{10}") || r.tag("CSNM").isEmpty()) return fail("Invalid Customer Name or Mobile");
				Txn t = s.txn("PU", m, s.upiOp, r.tag("CSMN"), BigDecimal.ZERO);
				t.cname = r.tag("CSNM");
				t.statusMsg = "UPI Activation Link Sent";
				return ok("UPI activation link sent to " + r.tag("CSMN"), "LNK", "upi://pay?pa=" + r.tag("CSMN") + "@upi&pn=" + r.tag("CSNM").replace(' ', '+'));
			}
			case "NPWAEPPWSO": {
				if (!r.tag("CMOBNO").matches("\\d{10}")) return fail("Invalid Mobile Number");
				BigDecimal amt = App.amount(r.tag("AMT"));
				if (m.balance.compareTo(amt) < 0) return fail("Insufficient Balance. Available Balance : " + State.money(m.balance));
				String ref = s.next("W");
				s.walletOtps.put(ref, new String[]{r.tag("CMOBNO"), State.money(amt), s.otp()});
				return ok("OTP has been sent to " + r.tag("CMOBNO"), "OTPREF", ref);
			}
			case "NPWAEPPWAM": {
				// The wallet load confirmed with the OTP sent for it (NPWAEPPWSO).
				String[] sent = s.walletOtps.get(r.tag("OTPREF"));
				if (sent == null || !sent[0].equals(r.tag("CMOBNO")) || !sent[1].equals(State.money(App.amount(r.tag("AMT")))))
					return fail("Invalid OTP Reference");
				if (!sent[2].equals(r.tag("OTP"))) return fail("Invalid OTP");
				s.walletOtps.remove(r.tag("OTPREF"));
				Txn t = Trade.pay(s, m, s.walletOp, sent[0], new BigDecimal(sent[1]), "");
				t.statusMsg = "Wallet Loaded";
				return ok("Wallet Load Successful\nTRN ID : " + t.no + "\nMobile : " + t.customer + "\nAmount : " + State.money(t.amount), "TRNID", t.no);
			}
			case "NPWAASR": {
				// AEPS settlement report (NPSettlementReport): ST 0 all, 1 success, 2 pending, 3 failed.
				String st = r.tag("ST");
				String want = st.equals("1") ? "SUCCESS" : st.equals("2") ? "PENDING" : st.equals("3") ? "FAILED" : "";
				List<Object> l = list();
				for (Map<String, Object> e : m.settlements)
					if (App.inRange((String) e.get("TRNDATE"), r.tag("FDT"), r.tag("TDT")) && (want.isEmpty() || want.equals(e.get("STATUS")))) l.add(e);
				return l.isEmpty() ? fail("No Record Found") : ok(l);
			}
			case "NPWAPTUTR":
			case "NPWAEPPWTR": {
				// Paytm UPI activations or wallet loads; ST 0 all, 1 success, 2 pending, 3 failed.
				String st = r.tag("ST");
				String want = st.equals("1") ? "SUCCESS" : st.equals("2") ? "PENDING" : st.equals("3") ? "FAILED" : "";
				List<Object> l = list();
				for (Txn t : s.txns)
					if (t.member == m && t.op == (type.equals("NPWAPTUTR") ? s.upiOp : s.walletOp) && App.inRange(t.date, r.tag("FDT"), r.tag("TDT"))
							&& (want.isEmpty() || want.equals(t.status)) && (r.tag("CMOBNO").isEmpty() || r.tag("CMOBNO").equals(t.customer)))
						l.add(o("TRNID", t.no, "TRNDATE", t.date, "CMOBNO", t.customer, "CNAME", t.cname, "AMT", State.money(t.amount), "STATUS", t.status,
								"STATUSMSG", t.statusMsg));
				return l.isEmpty() ? fail("No Record Found") : ok(l);
			}
			default:
				return fail("Invalid Request Type : " + type);
		}
	}

	/** The service types the other utility menu (OU 1) holds; the rest are utility. */
	static final List<String> OTHER = List.of("FASTag", "Broadband", "Insurance");

	/** The bill services' types (all but prepaid and DTH), in order: a type's id is its place + 1. */
	static List<String> serviceTypes(State s) {
		List<String> l = new java.util.ArrayList<>();
		for (Operator op : s.operators) if (!op.type.equals("Prepaid") && !op.type.equals("DTH") && !l.contains(op.type)) l.add(op.type);
		return l;
	}

	/** Whether a transaction's status passes a report's ST filter (0 or empty all, 1 success, 2 pending, 3 failed). */
	static boolean status(String st, String status) {
		return st.isEmpty() || st.equals("0") || st.equals("null") || status.equals(st.equals("1") ? "SUCCESS" : st.equals("2") ? "PENDING" : "FAILED");
	}

	/** Whether the report's from-date (d/M/yyyy) lies after its to-date. */
	static boolean after(String from, String to) {
		try {
			java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ROOT);
			return f.parse(from).after(f.parse(to));
		} catch (java.text.ParseException e) {
			return false;
		}
	}

	static String last4(String s) {
		return s.substring(Math.max(0, s.length() - 4));
	}
}
