// Part of the back-end stand-in (see BackendServer): the NPP money transfer's own answers, asked
// before the cases it shares with the common flow (Dmr): the sender's eKYC (its status at login, the
// capture's check), an OTP
// per transfer part (sent with the part's charge, checked with the part's transfer), the transfers
// the beneficiary's bank returns (held for a refund the sender confirms with an OTP), the NPP report
// and the search of an account among the known beneficiaries. The common flow (Dmr) asks the eKYC
// and the account search here too.
package backend;

import static backend.App.amount;
import static backend.App.fail;
import static backend.App.inRange;
import static backend.App.ok;
import static backend.App.rows;
import static backend.Json.list;
import static backend.Json.o;

import backend.BackendServer.Req;
import backend.State.Bene;
import backend.State.Member;
import backend.State.Sender;
import backend.State.Txn;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

final class Npp {
	private Npp() {
	}

	static final String FAILED = "FAILED", REFUNDED = "REFUNDED";

	/** The NPP answer to this call, or null when the case shared with the common flow answers it. */
	static Map<String, Object> handle(State s, Req r, Member m, String method, String cm, Sender snd) {
		switch (method) {
			case "CustomerLogin":
				// An enrolled sender whose OTP was never confirmed is verified by eKYC instead.
				if (snd != null && !snd.verified && cm.matches("\\d{10}"))
					return o("STCODE", "4", "STMSG", "Customer eKYC is pending. Please complete the eKYC of " + snd.name + ".");
				return null;
			case "CustomerEKYC": {
				if (snd == null) return fail("Customer is not registered");
				if (!r.tag("ADRNO").matches("\\d{12}")) return fail("Invalid Aadhaar Number");
				String pid;
				try {
					pid = new String(java.util.Base64.getDecoder().decode(r.tag("PID")), java.nio.charset.StandardCharsets.UTF_8);
				} catch (IllegalArgumentException e) {
					pid = "";
				}
				if (!pid.contains("<Resp errCode=\"0\"")) return fail("Biometric data is not valid, please capture again");
				snd.verified = true;
				snd.otp = null;
				return ok("Customer eKYC Completed Successfully");
			}
			case "GetTransactionCharge": {
				Bene b = Dmr.bene(s, cm, r.tag("RNO"));
				if (snd == null || !snd.verified || b == null) return fail("Invalid Customer or Beneficiary");
				BigDecimal amt = amount(r.tag("AMT")), chg = Dmr.charge(amt);
				String ref = s.next("OR"), otp = s.otp();
				s.nppOtps.put(ref, new String[]{otp, cm, b.id, State.money(amt)});
				s.sms.put(cm, otp);
				// STMSG is the charge: the app shows it on the part whose OTP it sent.
				return ok(State.money(chg), "CHARGE", chg, "TAMT", amt.add(chg), "OTPREQ", 1, "OTPREF", ref);
			}
			case "TransactionRequest": {
				Bene b = Dmr.bene(s, cm, r.tag("RNO"));
				if (snd == null || !snd.verified || b == null) return fail("Invalid Customer or Beneficiary");
				BigDecimal amt = amount(r.tag("AMT")), chg = Dmr.charge(amt), total = amt.add(chg);
				String[] sent = s.nppOtps.get(r.tag("OTPREF"));
				if (sent == null || !sent[1].equals(cm) || !sent[2].equals(b.id) || !sent[3].equals(State.money(amt))) return fail("Invalid OTP Reference");
				if (!sent[0].equals(r.tag("OTP"))) return fail("Invalid OTP");
				if (amt.compareTo(snd.limit) > 0) return fail("Amount exceeds the customer's remaining limit of " + State.money(snd.limit));
				if (m.dmrBal.compareTo(total) < 0) return fail("Insufficient DMR Balance. Available Balance : " + State.money(m.dmrBal));
				s.nppOtps.remove(r.tag("OTPREF"));
				s.post(m, "2", BigDecimal.ZERO, total, "Money Transfer to " + b.acno + " (" + b.name + ")");
				snd.limit = snd.limit.subtract(amt);
				Txn t = s.txn("NP", m, Dmr.DMR, cm, amt);
				t.cname = b.name;
				t.charge = chg;
				String batch = r.tag("BATCHNO").isEmpty() || r.tag("BATCHNO").equals("n/a") ? s.next("B") : r.tag("BATCHNO");
				t.extra.putAll(Map.of("FLOW", "NPP", "RNO", b.id, "ACNO", b.acno, "BANK", b.bankName, "MODE", "2".equals(r.tag("MODE")) ? "NEFT" : "IMPS",
						"BATCHNO", batch, "BAMT", r.tag("BAMT"), "RMN", b.mobile == null ? "" : b.mobile));
				if (!b.ifsc.regionMatches(true, 0, Dmr.master(s, b.bankId), 0, 4)) {
					// As in the common flow, the bank fails a credit to an IFSC of another bank: the transfer waits for its refund,
					// answered as not done (a code other than "0").
					t.status = FAILED;
					t.statusMsg = "Beneficiary bank not reachable (" + b.ifsc + ")";
					t.oprId = "";
					t.extra.put("REFUNDOTP", s.otp());
					s.sms.put(cm, t.extra.get("REFUNDOTP"));
					return fail("Transaction Failed at the beneficiary bank, the amount is held for refund\nTRN ID : " + t.no + "\nAmount : " + State.money(amt));
				}
				t.oprId = "UTR" + Math.abs((b.acno + t.no).hashCode());
				return ok("Transaction Successful\nTRN ID : " + t.no + "\nAmount : " + State.money(amt) + "\nUTR : " + t.oprId, "BATCHNO", batch,
						"TRNID", t.no, "UTR", t.oprId, "DMRBAL", m.dmrBal);
			}
			case "TransactionRefund": {
				Txn t = null;
				for (Txn x : s.txns) if (x.member == m && x.no.equals(r.tag("TRNNO")) && "NPP".equals(x.extra.get("FLOW"))) t = x;
				if (t == null || !t.status.equals(FAILED)) return fail("Transaction is not pending for refund");
				if (!r.tag("OTP").equals(t.extra.get("REFUNDOTP"))) return fail("Invalid OTP");
				s.post(m, "2", t.amount.add(t.charge), BigDecimal.ZERO, "Refund of " + t.no);
				Sender who = Dmr.sender(s, t.customer);
				if (who != null) who.limit = who.limit.add(t.amount);
				t.status = REFUNDED;
				t.statusMsg = "Refunded on " + State.now();
				t.extra.remove("REFUNDOTP");
				return ok("Refund Successful\nTRN ID : " + t.no + "\nAmount : " + State.money(t.amount.add(t.charge)), "DMRBAL", m.dmrBal);
			}
			case "TransactionReport": {
				String st = r.tag("ST");
				List<Object> l = list();
				for (Txn t : s.txns)
					if ("NPP".equals(t.extra.get("FLOW")) && t.member == m && inRange(t.date, r.tag("FDT"), r.tag("TDT"))
							&& (st.isEmpty() || st.equals("0") || st.equals(t.status) || st.equals("-2") && t.status.equals(FAILED))
							&& (r.tag("SMN").isEmpty() || r.tag("SMN").equals(t.customer)) && (r.tag("RMN").isEmpty() || r.tag("RMN").equals(t.extra.get("RMN")))
							&& (r.tag("TRNID").isEmpty() || r.tag("TRNID").equals(t.no)))
						l.add(o("TID", t.no, "TD", t.date, "CN", Dmr.sender(s, t.customer).name, "CM", t.customer, "RN", t.cname, "RM", t.extra.get("RMN"),
								"BN", t.extra.get("BANK"), "AC", t.extra.get("ACNO"), "AMT", t.amount, "UTR", t.oprId, "FEE", t.charge, "CH", t.charge,
								"STC", t.status.equals(FAILED) ? "-2" : "1", "ST", t.status, "REM", t.statusMsg, "RNO", t.extra.get("RNO"),
								"BNO", t.extra.get("BATCHNO"), "BAMT", t.extra.get("BAMT"), "SBAMT", t.amount, "BTID", t.extra.get("BATCHNO"), "BUTR", t.oprId));
				return ok(rows(l, "No Transaction Found"));
			}
			case "SearchBeneficiaryAccount": {
				List<Object> l = list();
				for (Bene b : s.benes)
					if (b.acno.equals(r.tag("ACNO")))
						l.add(o("BN", b.name, "BKID", b.bankId, "BKN", b.bankName, "IFS", b.ifsc, "ACN", b.acno, "ASTATUS", b.verified ? "1" : "0"));
				return ok(rows(l, "No Beneficiary Found with Account No. " + r.tag("ACNO")));
			}
			default:
				return null;
		}
	}
}
