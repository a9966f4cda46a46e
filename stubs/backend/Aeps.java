// Part of the back-end stand-in (see BackendServer): AEPS1Service.ashx?Method=N&CData=base64(JSON),
// replying plain JSON {"Success":...} or {"Error":...} (Method 1, the bank list: a JSON array).
package backend;

import static backend.Json.o;

import backend.State.Member;
import backend.State.Txn;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class Aeps {
	private Aeps() {
	}

	static String handle(State s, String method, String cdata) {
		if ("1".equals(method)) {
			List<Object> l = Json.list();
			for (String[] b : s.banks) l.add(o("BankID", b[0], "BankName", b[1], "BIN", "60" + b[0] + "0" + b[0] + "0"));
			return Json.write(l);
		}
		Map<String, String> q;
		try {
			q = Json.flat(new String(Base64.getMimeDecoder().decode(cdata == null ? "" : cdata.trim().replace(' ', '+')), StandardCharsets.UTF_8));
		} catch (IllegalArgumentException e) {
			return error("Invalid request data");
		}
		String sid = q.getOrDefault("SSNID", "");
		Member m = s.npSessions.get(sid);
		if (m == null || !s.npKeys.get(sid).equals(q.get("ASKEY"))) return error("Session expired. Please login again.");
		String uid = q.getOrDefault("UID", ""), cno = q.getOrDefault("CNO", "");
		String m2 = method == null ? q.getOrDefault("Method", "") : method;
		try {
			switch (m2) {
				case "19": {
					if (!uid.matches("\\d{12}") || !cno.matches("\\d{10}")) return error("Invalid Aadhaar or Mobile Number");
					String txnId = s.next("X");
					// No SMS goes out here: the OTP is only kept under the new TxnID with the
					// Aadhaar and mobile numbers, and BackendServer.otpSentTo reads it back by
					// mobile number.
					s.customerOtps.put(txnId, new String[]{uid, cno, s.otp()});
					return Json.write(o("Success", "OTP has been sent to customer mobile number " + cno, "TrnID", s.next("A"), "TxnID", txnId,
							"UTRNO", s.next("U"), "CTRNO", s.next("C"), "UIDAITxnID", s.key()));
				}
				case "2":
				case "3":
				case "4":
				case "5": {
					if (!uid.matches("\\d{12}")) return error("Invalid Aadhaar Number");
					if (q.getOrDefault("RDCI", q.getOrDefault("PID", "")).isEmpty() && q.getOrDefault("OTPTxnID", "").isEmpty())
						return error("Biometric data is required");
					// An OTP transaction (Method 19's TxnID, or the OTP KYC type) needs the customer's OTP,
					// which the RD device puts in the PID block (PidOptions otp).
					String otpTxn = q.getOrDefault("OTPTxnID", "");
					if (!otpTxn.isEmpty() || "2".equals(q.get("KYCTYP"))) {
						String[] sent = s.customerOtps.get(otpTxn);
						if (sent == null || !sent[0].equals(uid)) return error("Please generate the customer OTP first");
						if (!sent[2].equals(pidOtp(q.getOrDefault("RDCI", q.getOrDefault("PID", ""))))) return error("Invalid OTP");
						s.customerOtps.remove(otpTxn);
					}
					BigDecimal bal = accountBalance(s, uid);
					String bank = q.getOrDefault("BNM", "Bank");
					if (m2.equals("3")) return success("Balance Enquiry Successful\nAccount Balance : " + State.money(bal));
					if (m2.equals("4")) {
						StringBuilder x = new StringBuilder("<MiniStatement><Balance>" + State.money(bal) + "</Balance>");
						for (Txn t : s.txns)
							if (uid.equals(t.extra.get("UIDFULL")))
								x.append("<Txn><Date>").append(t.date).append("</Date><Type>DR</Type><Amount>").append(State.money(t.amount)).append("</Amount></Txn>");
						return success(x.append("</MiniStatement>").toString());
					}
					BigDecimal amt = App.amount(q.getOrDefault("AMT", ""));
					if (amt.compareTo(bal) > 0) return error("Insufficient balance in customer account");
					Txn t = s.txn("AE", m, m2.equals("5") ? s.payOp : s.aepsOp, cno, amt);
					t.oprId = "RRN" + Math.abs((uid + t.no).hashCode());
					t.disc = m2.equals("2") ? amt.multiply(s.aepsOp.rate).divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP) : BigDecimal.ZERO;
					t.extra.put("UID", "XXXXXXXX" + uid.substring(8));
					t.extra.put("BANK", bank);
					t.extra.put("TYPE", m2.equals("5") ? "Aadhaar Pay" : "Cash Withdrawal");
					t.extra.put("ABL", State.money(bal.subtract(amt)));
					t.extra.put("UIDFULL", uid);
					m.aeps = m.aeps.add(amt).add(t.disc);
					return Json.write(o("Success", t.extra.get("TYPE") + " Successful\nTRN ID : " + t.no + "\nAmount : " + State.money(amt)
									+ "\nAccount Balance : " + t.extra.get("ABL"), "TRNID", t.no, "BRNO", t.oprId, "AMT", State.money(amt),
							"ABL", t.extra.get("ABL"), "BKNM", bank, "TRNDATE", t.date, "CMOBNO", cno, "UIDVID", t.extra.get("UID"), "STATUS", "SUCCESS",
							"FRNM", m.firm, "TRNTYP", t.extra.get("TYPE"), "CCF", "0.00"));
				}
				case "8":
				case "9": {
					BigDecimal amt = App.amount(q.getOrDefault("SAMT", ""));
					String[] bank = null;
					String bkid = q.getOrDefault("BKID", "");
					for (String[] b : m.selfBanks) if (b[0].equals(bkid) || b[1].equals(bkid)) bank = b;
					// The settlement screen sends the position of the bank in the agent's bank list (0 is "Select Bank").
					if (bank == null && bkid.matches("\\d+") && Integer.parseInt(bkid) >= 1 && Integer.parseInt(bkid) <= m.selfBanks.size())
						bank = m.selfBanks.get(Integer.parseInt(bkid) - 1);
					if (bank == null && m2.equals("9")) return error("Please select a bank");
					if (amt.compareTo(m.aeps) > 0) return error("Insufficient AEPS balance. Available : " + State.money(m.aeps));
					m.aeps = m.aeps.subtract(amt);
					// With no bank the settlement goes to the main wallet; with a bank, to the account by IMPS (TRMD 1) or NEFT.
					if (bank == null) s.post(m, "1", amt, BigDecimal.ZERO, "AEPS settlement to main wallet");
					String mode = bank == null ? "WALLET" : "2".equals(q.get("TRMD")) ? "NEFT" : "IMPS";
					m.settlements.add(o("STLID", s.next("ST"), "TRNDATE", State.now(), "ACNO", bank == null ? "" : bank[3], "AMT", State.money(amt),
							"BKNM", bank == null ? "Main Wallet" : Trade.bankName(s, bank[1]), "STATUS", "SUCCESS",
							"STATUSMSG", "Settled", "TRNMODE", mode, "CHG", "0.00", "IFSC", bank == null ? "" : bank[5], "BRNO", ""));
					return success("Settlement of " + State.money(amt) + (bank == null ? " to main wallet" : " to bank account " + bank[3] + " by " + mode)
							+ " Successful\nAEPS Balance : " + State.money(m.aeps));
				}
				case "10":
				case "11":
					if (q.getOrDefault("RDCI", q.getOrDefault("PID", "")).isEmpty()) return error("Biometric data is required");
					m.twoFaDate = State.now().substring(0, 10);
					return success("Agent Authentication Successful");
				case "17":
					if (q.getOrDefault("RDCI", "").isEmpty()) return error("Biometric data is required");
					m.npKyc = "1";
					return success("eKYC Completed Successfully");
				default:
					if (q.containsKey("ACNO") && q.containsKey("IFSC")) {
						// The bank form (NPSelfBank) reads Error beside a Success of "null".
						if (q.get("ACNO").length() < 6 || !q.get("IFSC").matches("[A-Za-z]{4}0\\w{6}"))
							return Json.write(o("Success", "null", "Error", "Invalid Account No. or IFSC"));
						m.selfBanks.add(new String[]{s.next(""), q.getOrDefault("BKID", ""), "", q.get("ACNO"), m.fname + " " + m.lname, q.get("IFSC").toUpperCase(), "Savings"});
						return success("Bank Account Added Successfully");
					}
					return error("Invalid Method");
			}
		} catch (App.Refuse e) {
			return error(e.getMessage());
		}
	}

	/** The otp of the PID block in a captured PidData (HTML-escaped as the app sends it): Data is the Pid block in Base64. */
	static String pidOtp(String rdci) {
		String pid = rdci.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
		java.util.regex.Matcher data = java.util.regex.Pattern.compile("<Data[^>]*>([^<]*)</Data>").matcher(pid);
		if (!data.find()) return "";
		String block = new String(Base64.getMimeDecoder().decode(data.group(1)), StandardCharsets.UTF_8);
		java.util.regex.Matcher otp = java.util.regex.Pattern.compile("\\botp=\"([^\"]*)\"").matcher(block);
		return otp.find() ? otp.group(1) : "";
	}

	/** A customer's bank balance: a figure drawn from the Aadhaar number less what was withdrawn. */
	static BigDecimal accountBalance(State s, String uid) {
		BigDecimal bal = new BigDecimal(5000 + Math.abs(uid.hashCode() % 20000));
		for (Txn t : s.txns) if (uid.equals(t.extra.get("UIDFULL"))) bal = bal.subtract(t.amount);
		return bal;
	}

	static String success(String msg) {
		return Json.write(o("Success", msg));
	}

	static String error(String msg) {
		return Json.write(o("Error", msg));
	}
}
