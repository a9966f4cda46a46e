// Part of the back-end stand-in (see BackendServer): money transfer methods, the common flow
// (DMRCMN_*) and the NPP flow (NPP_*), dispatched on the method name after its prefix.
package backend;

import static backend.App.amount;
import static backend.App.fail;
import static backend.App.inRange;
import static backend.App.ok;
import static backend.App.rows;
import static backend.Json.list;
import static backend.Json.o;
import static backend.Trade.first;

import backend.BackendServer.Req;
import backend.State.Bene;
import backend.State.Member;
import backend.State.Sender;
import backend.State.Txn;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

final class Dmr {
	private Dmr() {
	}

	static final State.Operator DMR = new State.Operator("801", "Money Transfer", "DMR", "DMR", "0.00"),
			UPI = new State.Operator("642", "UPI ATM", "UPIATM", "UPIATM", "0.00");
	/** What each account verification takes (sent to the add screens as RVC). */
	static final BigDecimal VERIFY_FEE = new BigDecimal("3.00");

	static Map<String, Object> handle(State s, Req r, Member m, String type) {
		int cut = r.method.indexOf('_');
		String p = r.method.substring(0, Math.max(cut, 0));
		if (!p.equals("DMRCMN") && !p.equals("NPP")) return null;
		String cm = first(r, "CM", "CUSTOMERNO", "MOBILE", "SMN");
		Sender snd = sender(s, cm);
		Map<String, Object> own = p.equals("DMRCMN") ? common(s, r, m, snd, cm) : null;
		if (own != null) return own;
		Map<String, Object> npp = p.equals("NPP") ? Npp.handle(s, r, m, r.method.substring(cut + 1), cm, snd) : null;
		if (npp != null) return npp;
		switch (r.method.substring(cut + 1)) {
			case "BankGatewayList": {
				List<Object> l = list();
				l.add(o("GTID", "1", "GTNAME", "Bank Gateway 1", "APIGN", "2"));
				l.add(o("GTID", "2", "GTNAME", "Bank Gateway 2", "APIGN", "1"));
				return ok(l);
			}
			case "GetBankList": {
				List<Object> l = list();
				for (String[] b : s.banks) l.add(o("BANKID", b[0], "BANKNAME", b[1], "MASTERIFSC", b[2], "ACCVERIFY", "1"));
				return ok(l);
			}
			case "CustomerLogin":
			case "VerifyCustomer": {
				if (!cm.matches("\\d{10}")) return fail("Invalid Customer Mobile Number");
				// NPP_VerifyCustomer with the OTP of the enrolment (NVC) completes the registration.
				if (type.equals("NVC") && snd != null && !r.tag("OTP").isEmpty()) {
					if (!r.tag("OTP").equals(snd.otp)) return fail("Invalid OTP");
					snd.verified = true;
					snd.otp = null;
				}
				if (snd == null || !snd.verified) return o("STCODE", "3", "STMSG", "Customer is not registered. Please register the customer.");
				List<Object> recp = list();
				for (Bene b : s.benes)
					if (b.sender.equals(cm))
						recp.add(o("RNO", b.id, "RID", b.id, "RNM", b.name, "RMNO", b.mobile, "BKID", b.bankId, "RBNM", b.bankName,
								"RIFSC", b.ifsc, "RACNO", b.acno, "ASTATUS", b.verified ? "1" : "0"));
				return ok(o("LIMIT", snd.limit, "CMNO", cm, "CNM", snd.name, "IMPS", "1", "NEFT", "1", "IMAXAMT", "5000", "NMAXAMT", "25000", "RVC", State.money(VERIFY_FEE), "RECP", recp));
			}
			case "CustomerEnroll": {
				if (!cm.matches("\\d{10}") || r.tag("FNAME").isEmpty()) return fail("Customer mobile and name are required");
				if (snd == null) s.senders.add(snd = new Sender());
				snd.mobile = cm;
				snd.name = (r.tag("FNAME") + " " + r.tag("LNAME")).trim();
				snd.otp = s.otp();
				return ok("OTP has been sent to customer mobile number " + cm, "OTPREQ", 1, "OTPREF", cm);
			}
			case "GenerateOTP":
			case "ResendCOTP":
				if (snd == null) return fail("Customer is not registered");
				snd.otp = s.otp();
				return ok("OTP has been sent to customer mobile number " + cm, "OTPREQ", 1, "OTPREF", cm);
			case "SubmitCOTP":
			case "CustomerEKYC":
				if (snd == null) return fail("Customer is not registered");
				if (r.tag("PID").isEmpty() && !r.tag("OTP").equals(snd.otp)) return fail("Invalid OTP");
				snd.verified = true;
				snd.otp = null;
				return ok("Customer Registered Successfully");
			case "AddBeneficiary": {
				if (snd == null) return fail("Customer is not registered");
				if (r.tag("BN").isEmpty() || r.tag("ACNO").length() < 6 || r.tag("IFSC").length() != 11) return fail("Invalid beneficiary details");
				Bene b = new Bene();
				b.id = s.next("");
				b.sender = cm;
				b.name = r.tag("BN");
				b.mobile = r.tag("RMNO");
				b.bankId = r.tag("BKID");
				b.bankName = Trade.bankName(s, b.bankId);
				b.ifsc = r.tag("IFSC").toUpperCase();
				b.acno = r.tag("ACNO");
				s.benes.add(b);
				return ok("Beneficiary Added Successfully", "OTPREQ", 0, "RNO", b.id);
			}
			case "VerifyBeneficiary": {
				if (r.tag("ACNO").length() < 6) return fail("Invalid Account Number");
				// A verification asked with an OTP (the common flow's SPTP "2") needs the one sent to the sender.
				if (!r.tag("OTPREF").isEmpty() && (snd == null || !r.tag("OTP").equals(snd.otp))) return fail("Invalid OTP");
				if (snd != null && !r.tag("OTPREF").isEmpty()) snd.otp = null;
				if (m.balance.compareTo(VERIFY_FEE) < 0) return fail("Insufficient Balance");
				s.post(m, "1", BigDecimal.ZERO, VERIFY_FEE, "Account verification " + r.tag("ACNO"));
				String name = Trade.customer(r.tag("ACNO")).toUpperCase();
				Bene b = bene(s, cm, first(r, "BENEID", "RNO"));
				if (b != null) b.verified = true;
				return ok("Account Verified Successfully. Account Holder : " + name, "RNM", name, "BALANCE", m.balance);
			}
			case "DeleteBeneficiary":
			case "ResendDBOTP": {
				Bene b = bene(s, cm, r.tag("RNO"));
				if (b == null) return fail("Invalid Beneficiary");
				b.otp = s.otp();
				return ok("OTP has been sent to customer mobile number " + cm, "OTPREQ", 1, "OTPREF", b.id);
			}
			case "SubmitDBOTP": {
				Bene b = bene(s, cm, r.tag("RNO"));
				if (b == null || b.otp == null || !b.otp.equals(r.tag("OTP"))) return fail("Invalid OTP");
				s.benes.remove(b);
				return ok("Beneficiary Deleted Successfully");
			}
			case "GetTransactionCharge": {
				BigDecimal amt = amount(r.tag("AMT"));
				BigDecimal chg = charge(amt);
				return ok("Transaction Amount : " + State.money(amt) + "\nCharge : " + State.money(chg) + "\nTotal : " + State.money(amt.add(chg)),
						"CHARGE", chg, "TAMT", amt.add(chg));
			}
			case "TransactionRequest": {
				Bene b = bene(s, cm, r.tag("RNO"));
				if (snd == null || !snd.verified || b == null) return fail("Invalid Customer or Beneficiary");
				BigDecimal amt = amount(r.tag("AMT")), chg = charge(amt), total = amt.add(chg);
				if (amt.compareTo(snd.limit) > 0) return fail("Amount exceeds the customer's remaining limit of " + State.money(snd.limit));
				if (m.dmrBal.compareTo(total) < 0) return fail("Insufficient DMR Balance. Available Balance : " + State.money(m.dmrBal));
				s.post(m, "2", BigDecimal.ZERO, total, "Money Transfer to " + b.acno + " (" + b.name + ")");
				snd.limit = snd.limit.subtract(amt);
				Txn t = s.txn("DM", m, DMR, cm, amt);
				t.cname = b.name;
				t.charge = chg;
				t.oprId = "UTR" + Math.abs((b.acno + t.no).hashCode());
				String batch = r.tag("BATCHNO").isEmpty() ? s.next("B") : r.tag("BATCHNO");
				t.extra.putAll(Map.of("RNO", b.id, "ACNO", b.acno, "BANK", b.bankName, "MODE", "2".equals(first(r, "MODE", "TTYP")) ? "NEFT" : "IMPS",
						"BATCHNO", batch, "BAMT", r.tag("BAMT").isEmpty() ? State.money(amt) : r.tag("BAMT"), "RMN", b.mobile == null ? "" : b.mobile));
				return ok("Transaction Successful\nTRN ID : " + t.no + "\nAmount : " + State.money(amt) + "\nUTR : " + t.oprId, "BATCHNO", batch,
						"TRNID", t.no, "UTR", t.oprId, "DMRBAL", m.dmrBal);
			}
			case "TransactionReport": {
				List<Object> l = list();
				for (Txn t : s.txns)
					if (t.op == DMR && t.member == m && inRange(t.date, r.tag("FDT"), r.tag("TDT")) && (r.tag("SMN").isEmpty() || r.tag("SMN").equals(t.customer))
							&& (r.tag("TRNID").isEmpty() || r.tag("TRNID").equals(t.no)) && (r.tag("ACNO").isEmpty() || r.tag("ACNO").equals(t.extra.get("ACNO"))))
						l.add(o("TID", t.no, "TD", t.date, "CN", sender(s, t.customer).name, "CM", t.customer, "RN", t.cname, "RM", t.extra.get("RMN"),
								"BN", t.extra.get("BANK"), "AC", t.extra.get("ACNO"), "AMT", t.amount, "UTR", t.oprId, "FEE", t.charge, "CH", t.charge,
								"STC", "1", "ST", t.status, "REM", t.extra.get("MODE"), "RNO", t.extra.get("RNO"), "BNO", t.extra.get("BATCHNO"),
								"BAMT", t.extra.get("BAMT"), "BTID", t.extra.get("BATCHNO"), "BUTR", t.oprId));
				return ok(rows(l, "No Transaction Found"));
			}
			case "UPIATMKYCStatus":
				// As the app reads it: "4" opens the onboarding, "0" the KYC capture (its wadh and key), "1" the amount step.
				if (m.upi == 0) return o("STCODE", "4", "STMSG", "Merchant is not onboarded for UPI ATM");
				if (m.upi == 1) return ok(o("PIDWADH", m.upiWadh = wadh(m.code + (m.upiRef = s.key())), "REFKEY", m.upiRef));
				return o("STCODE", "1", "STMSG", "UPI ATM is active");
			case "UPIATMMerchantOnboard":
				if (r.tag("FNAME").isEmpty() || !r.tag("MNO").matches("\\d{10}") || !r.tag("PAN").matches("[A-Za-z]{5}\\d{4}[A-Za-z]")) return fail("Invalid name, mobile or PAN");
				m.upi = 1;
				m.upiMobile = r.tag("MNO");
				return ok("Merchant Onboarded Successfully. Please complete KYC.");
			case "UPIATMKYC":
				if (m.upi == 0 || r.tag("PID").isEmpty()) return fail(m.upi == 0 ? "Merchant is not onboarded" : "Biometric data is required");
				// The capture must carry the wadh the KYC status gave (in the PidData's Pid block).
				if (m.upiWadh == null || !pidWadh(r.tag("PID")).equals(m.upiWadh)) return fail("Invalid biometric data: the capture does not carry the KYC wadh");
				m.upi = 2;
				return ok("KYC Completed Successfully");
			case "UPIATMGenerateQR": {
				if (m.upi != 2) return fail("UPI ATM is not active");
				BigDecimal amt = amount(r.tag("AMOUNT"));
				Txn t = s.txn("UA", m, UPI, r.tag("CMOBNO"), amt);
				t.status = "PENDING";
				t.channel = "QR Collection";
				String expiry = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date(System.currentTimeMillis() + 300_000));
				return ok(o("QRDATA", "upi://pay?pa=" + m.code.toLowerCase() + "@upi&am=" + State.money(amt) + "&tr=" + t.no, "EXPDATE", expiry,
						"EXPSEC", "300", "TRNID", t.no));
			}
			case "UPIATMChangeMNoInitiate":
				if (!r.tag("NMNO").matches("\\d{10}")) return fail("Invalid Mobile Number");
				if (!r.tag("OMNO").matches("\\d{10}") || r.tag("OMNO").equals(r.tag("NMNO"))) return fail("Invalid Old Mobile Number");
				s.sms.put(r.tag("NMNO"), m.upiOtp = s.otp());
				m.upiRef = s.key();
				return ok(o("MSG", "OTP has been sent to " + r.tag("NMNO"), "REFKEY", m.upiRef, "HASH", Integer.toHexString((r.tag("NMNO") + m.upiRef).hashCode())));
			case "UPIATMChangeMobileNo":
				if (m.upiOtp == null || !m.upiOtp.equals(r.tag("OTP")) || !r.tag("REFKEY").equals(m.upiRef)) return fail("Invalid OTP");
				m.upiMobile = r.tag("NMNO");
				m.upiOtp = null;
				return ok("Mobile Number Changed Successfully");
			case "UPIATMTransactionReport": {
				List<Object> l = list();
				for (Txn t : s.txns)
					if (t.op == UPI && t.member == m && inRange(t.date, r.tag("FDT"), r.tag("TDT")))
						l.add(o("TRNID", t.no, "TRNDATE", t.date, "CMNO", t.customer, "AMT", t.amount,
								"STATUS", t.status.equals("PENDING") ? "4" : t.status.equals("SUCCESS") ? "1" : "2", "TRNTYPE", t.channel)); // the row reads status codes
				return ok(rows(l, "No Transaction Found"));
			}
			default:
				return null;
		}
	}

	/** The wadh of the Pid block in a Base64 PidData ("" when there is none). */
	static String pidWadh(String pidData) {
		try {
			String xml = new String(java.util.Base64.getDecoder().decode(pidData), java.nio.charset.StandardCharsets.UTF_8);
			java.util.regex.Matcher data = java.util.regex.Pattern.compile("<Data[^>]*>([^<]*)</Data>").matcher(xml);
			String pid = data.find() ? new String(java.util.Base64.getDecoder().decode(data.group(1)), java.nio.charset.StandardCharsets.UTF_8) : "";
			java.util.regex.Matcher w = java.util.regex.Pattern.compile("wadh=\"([^\"]*)\"").matcher(pid);
			return w.find() ? w.group(1) : "";
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	/** A wadh as the KYC capture wants it: the Base64 of a SHA-256 over the given text. */
	static String wadh(String text) {
		try {
			return java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The common flow's own steps, before the cases it shares with NPP (null: the shared case answers).
	 * The charge sends the sender an OTP (OTPREQ 1, OTPREF the sender), which the transfer needs. The
	 * beneficiary's bank fails a credit to an IFSC of another bank: the debit stays, the transfer is
	 * FAILED and the sender gets a refund OTP; the refund (DMRTRFD) with that OTP returns the debit.
	 * The refund report (ST -2) lists the failed and refunded transfers; the other reports are shared.
	 * The sender's eKYC (its status at login, the capture's check) and the account search are the
	 * NPP flow's (Npp).
	 */
	private static Map<String, Object> common(State s, Req r, Member m, Sender snd, String cm) {
		switch (r.method) {
			case "DMRCMN_CustomerLogin":
			case "DMRCMN_CustomerEKYC":
			case "DMRCMN_SearchBeneficiaryAccount":
				return Npp.handle(s, r, m, r.method.substring("DMRCMN_".length()), cm, snd);
			case "DMRCMN_GetTransactionCharge": {
				if (snd == null || !snd.verified) return fail("Customer is not registered");
				BigDecimal amt = amount(r.tag("AMT")), chg = charge(amt);
				snd.otp = s.otp();
				return ok("Transaction Amount : " + State.money(amt) + "\nCharge : " + State.money(chg) + "\nTotal : " + State.money(amt.add(chg))
						+ "\nOTP has been sent to customer mobile number " + cm, "CHARGE", chg, "TAMT", amt.add(chg), "OTPREQ", 1, "OTPREF", cm);
			}
			case "DMRCMN_TransactionRequest": {
				Bene b = bene(s, cm, r.tag("RNO"));
				if (snd == null || !snd.verified || b == null) return fail("Invalid Customer or Beneficiary");
				if (snd.otp == null || !snd.otp.equals(r.tag("OTP")) || !cm.equals(r.tag("OTPREF"))) return fail("Invalid OTP");
				snd.otp = null;
				BigDecimal amt = amount(r.tag("AMT")), chg = charge(amt), total = amt.add(chg);
				if (amt.compareTo(snd.limit) > 0) return fail("Amount exceeds the customer's remaining limit of " + State.money(snd.limit));
				if (m.dmrBal.compareTo(total) < 0) return fail("Insufficient DMR Balance. Available Balance : " + State.money(m.dmrBal));
				boolean credited = b.ifsc.regionMatches(0, master(s, b.bankId), 0, 4);
				s.post(m, "2", BigDecimal.ZERO, total, "Money Transfer to " + b.acno + " (" + b.name + ")");
				if (credited) snd.limit = snd.limit.subtract(amt);
				Txn t = s.txn("DM", m, DMR, cm, amt);
				t.cname = b.name;
				t.charge = chg;
				t.oprId = credited ? "UTR" + Math.abs((b.acno + t.no).hashCode()) : "";
				// TTYP: "1" NEFT, "2" IMPS (the common flow's transfer form).
				t.extra.putAll(Map.of("RNO", b.id, "ACNO", b.acno, "BANK", b.bankName, "MODE", "1".equals(r.tag("TTYP")) ? "NEFT" : "IMPS",
						"BATCHNO", s.next("B"), "BAMT", State.money(amt), "RMN", b.mobile == null ? "" : b.mobile));
				if (credited)
					return ok("Transaction Successful\nTRN ID : " + t.no + "\nAmount : " + State.money(amt) + "\nUTR : " + t.oprId, "TRNID", t.no,
							"UTR", t.oprId, "DMRBAL", m.dmrBal);
				t.status = "FAILED";
				t.statusMsg = "IFSC " + b.ifsc + " is not of " + b.bankName;
				t.extra.put("ROTP", s.otp());
				return fail("Transaction Failed : " + t.statusMsg + "\nTRN ID : " + t.no + "\nThe amount is pending refund; a refund OTP has been sent to customer mobile number " + cm);
			}
			case "DMRCMN_TransactionRefund": {
				Txn t = null;
				for (Txn x : s.txns) if (x.op == DMR && x.member == m && x.no.equals(r.tag("TRNNO"))) t = x;
				if (t == null || !"FAILED".equals(t.status)) return fail(t == null ? "Invalid Transaction" : "Transaction " + t.no + " is " + t.status + ", not refundable");
				if (!r.tag("OTP").equals(t.extra.get("ROTP"))) return fail("Invalid OTP");
				BigDecimal back = t.amount.add(t.charge);
				s.post(m, "2", back, BigDecimal.ZERO, "Refund of " + t.no);
				t.status = "REFUNDED";
				t.statusMsg = "Transaction Refunded";
				t.extra.remove("ROTP");
				return ok("Transaction Refunded Successfully\nTRN ID : " + t.no + "\nAmount : " + State.money(back), "DMRBAL", m.dmrBal);
			}
			case "DMRCMN_TransactionReport": {
				if (!r.tag("ST").equals("-2")) return null;
				List<Object> l = list();
				for (Txn t : s.txns)
					if (t.op == DMR && t.member == m && inRange(t.date, r.tag("FDT"), r.tag("TDT")) && (t.status.equals("FAILED") || t.status.equals("REFUNDED"))
							&& (r.tag("TRNID").isEmpty() || r.tag("TRNID").equals(t.no)) && (r.tag("SMN").isEmpty() || r.tag("SMN").equals(t.customer)))
						l.add(o("TID", t.no, "TD", t.date, "CN", sender(s, t.customer).name, "CM", t.customer, "RN", t.cname, "RM", t.extra.get("RMN"),
								"BN", t.extra.get("BANK"), "AC", t.extra.get("ACNO"), "AMT", t.amount, "UTR", t.oprId, "FEE", t.charge, "CH", t.charge,
								"ST", t.status, "STMSG", t.statusMsg, "REM", t.extra.get("MODE"), "RNO", t.extra.get("RNO")));
				return ok(rows(l, "No Transaction Found"));
			}
			default:
				return null;
		}
	}

	/** A bank's master IFSC ("" for no such bank). */
	static String master(State s, String bankId) {
		for (String[] b : s.banks) if (b[0].equals(bankId)) return b[2];
		return "";
	}

	static BigDecimal charge(BigDecimal amt) {
		return amt.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).max(new BigDecimal("10.00"));
	}

	static Sender sender(State s, String mobile) {
		for (Sender x : s.senders) if (x.mobile.equals(mobile)) return x;
		return null;
	}

	static Bene bene(State s, String sender, String id) {
		for (Bene b : s.benes) if (b.id.equals(id) && (sender.isEmpty() || b.sender.equals(sender))) return b;
		return null;
	}
}
