// Part of the back-end stand-in (see BackendServer): recharges, bill payments, reports, top-ups,
// vouchers, members and discounts (MRREQ methods). Returns null for a request type it does not know.
package backend;

import static backend.App.amount;
import static backend.App.fail;
import static backend.App.inRange;
import static backend.App.ok;
import static backend.App.rows;
import static backend.Json.list;
import static backend.Json.o;

import backend.BackendServer.Req;
import backend.State.Ledger;
import backend.State.Member;
import backend.State.Operator;
import backend.State.Topup;
import backend.State.Txn;
import backend.State.Voucher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

final class Trade {
	private Trade() {
	}

	static final String[] GROUPS = {"General", "Premium"};
	static final String[] SCHEMES = {"Basic", "Gold"};

	static Map<String, Object> handle(State s, Req r, Member m, String type) {
		switch (type) {
			case "MOPRCH": {
				String no = r.tag("MOBNO");
				if (!no.matches("\\d{10}")) return fail("Invalid Mobile Number");
				List<Operator> pre = byType(s, "Prepaid");
				// The number series decides operator and circle, as a number portability lookup would.
				Operator op = pre.get((no.charAt(1) - '0') % pre.size());
				String circle = (String) s.circles.values().toArray()[(no.charAt(2) - '0') % s.circles.size()];
				return ok(o("OPER", op.name, "CIRC", circle, "OPID", op.id));
			}
			case "DOPRCH": {
				String no = r.tag("MOBNO");
				if (no.length() < 6) return fail("Invalid Customer ID");
				List<Operator> dth = byType(s, "DTH");
				return ok(o("OPER", dth.get((no.charAt(0) - '0') % dth.size()).name));
			}
			case "GDID": {
				String id = r.tag("MOBILE");
				Operator op = s.operator(r.tag("SERID"));
				if (op == null || id.length() < 6) return fail("Invalid Customer ID or Operator");
				int pack = 150 + Math.abs(id.hashCode() % 50) * 10;
				return ok(o("AMT", String.valueOf(pack), "F1", "Customer Name : " + customer(id), "F2", "Monthly Recharge : " + pack,
						"F3", "Balance : " + Math.abs(id.hashCode() % 300), "F4", "Operator : " + op.name, "F5", "Customer ID : " + id,
						"F6", "Status : Active"));
			}
			case "GPBI": {
				String no = r.tag("MOBILE");
				Operator op = s.operator(r.tag("SERID"));
				if (op == null || !no.matches("\\d{10}")) return fail("Invalid Number or Operator");
				return ok(o("AMT", String.valueOf(199 + Math.abs(no.hashCode() % 800)), "BILLNO", "B" + no.substring(4),
						"CNM", customer(no), "BILLDATE", "01/" + State.now().substring(3, 10), "DUEDATE", "20/" + State.now().substring(3, 10)));
			}
			case "GSPLAN": {
				Operator op = s.operator(r.tag("SERID"));
				if (op == null || !op.type.equals("Prepaid")) return fail("Invalid Operator");
				int circle = new java.util.ArrayList<>(s.circles.values()).indexOf(r.tag("CIRCLE"));
				if (circle < 0) return fail("Invalid Circle");
				// The plan source's answer, base64 encoded: {"records":{category:[{rs,desc,validity,last_update}]}}.
				// Each circle prices its packs apart (a rupee more for each later circle of the list).
				String day = State.now().substring(0, 10);
				List<Object> unlimited = list(), data = list();
				for (int[] p : plans(op))
					unlimited.add(o("rs", String.valueOf(p[0] + circle), "desc", p[2] + " GB/day, unlimited calls, 100 SMS/day in " + r.tag("CIRCLE"),
							"validity", p[1] + " Days", "last_update", day));
				for (int gb = 1; gb <= 3; gb++)
					data.add(o("rs", String.valueOf(gb * 19 + circle), "desc", gb + " GB data on " + op.name, "validity", "Existing plan", "last_update", day));
				String json = Json.write(o("records", o("Unlimited", unlimited, "Data", data)));
				return ok(java.util.Base64.getEncoder().encodeToString(json.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
			}
			case "GPROD": {
				Operator op = s.operator(r.tag("SERID"));
				String no = r.tag("MOBILE");
				if (op == null || !no.matches("\\d{10}")) return fail("Invalid Number or Operator");
				// Offers made to this number: the operator's packs, cut by the number's last digit.
				int cut = no.charAt(9) - '0';
				List<Object> l = list();
				for (int[] p : plans(op))
					l.add(o("RS", String.valueOf(p[0] - cut), "DESC", "Special offer for " + no + ": " + p[2] + " GB/day for " + p[1] + " days"));
				return ok(l);
			}
			case "GSLOGO": {
				Operator op = s.operator(r.tag("SID").isEmpty() ? r.tag("SERID") : r.tag("SID"));
				return op == null ? fail("Invalid Service") : ok(o("LOGO", App.logo(op.name)));
			}
			case "RECH":
			case "PPB": {
				Operator op = s.operator(first(r, "OPCODE", "SERID", "SID"));
				Txn t = pay(s, m, op, first(r, "CMOBNO", "MOBILE", "MOBNO", "CUSTNO"), amount(r.tag("AMT")), "");
				return paid(m, t, type.equals("PPB") ? "Bill Payment" : "Recharge");
			}
			case "UBGFL": {
				Operator op = s.operator(r.tag("SID"));
				if (op == null) return fail("Invalid Service");
				List<Object> l = list();
				if (op.type.equals("Other Utility")) {
					// A voucher is sold, not a bill fetched: the customer's mobile and the amount (ISAF) bought.
					l.add(o("FLDID", "1", "FLDNAME", "Customer Mobile", "FLDTYPE", "NUMERIC", "MAXLEN", 10, "ISPF", 0, "ISAF", 0, "ISMND", 1));
					l.add(o("FLDID", "2", "FLDNAME", "Voucher Amount", "FLDTYPE", "NUMERIC", "MAXLEN", 5, "ISPF", 0, "ISAF", 1, "ISMND", 1));
					return ok(l, "ISVBE", 0);
				}
				l.add(o("FLDID", "1", "FLDNAME", op.type.equals("FASTag") ? "Vehicle Number" : "Consumer Number", "FLDTYPE", "TEXT", "MAXLEN", 16, "ISPF", 1, "ISAF", 0, "ISMND", 1));
				l.add(o("FLDID", "2", "FLDNAME", "Customer Mobile", "FLDTYPE", "NUMERIC", "MAXLEN", 10, "ISPF", 0, "ISAF", 0, "ISMND", 1));
				// The screen draws MASTER and CHOICE fields as lists (filled by UBGML), others as text inputs.
				if (op.type.equals("Electricity")) l.add(o("FLDID", "3", "FLDNAME", "Sub Division", "FLDTYPE", "MASTER", "MAXLEN", 0, "ISPF", 0, "ISAF", 0, "ISMND", 0));
				// These billers take part payments: the amount paid (ISAF) is chosen on the fetched bill.
				if (partPay(op)) l.add(o("FLDID", "4", "FLDNAME", "Amount", "FLDTYPE", "NUMERIC", "MAXLEN", 8, "ISPF", 0, "ISAF", 1, "ISMND", 0));
				return ok(l, "ISVBE", 1);
			}
			case "UBGML": {
				if (!r.tag("FID").equals("3")) return fail("No Data Found");
				List<Object> l = list();
				String[] div = {"North", "South", "East", "West"};
				for (int i = 0; i < div.length; i++) l.add(o("DF", div[i] + " Division", "VF", String.valueOf(i + 1)));
				return ok(l);
			}
			case "UBVB": {
				Operator op = s.operator(r.tag("SID"));
				String consumer = field(r.tag("DATA"), "1");
				if (op == null || consumer.length() < 4) return fail("Invalid Consumer Number");
				String amt = String.valueOf(300 + Math.abs(consumer.hashCode() % 2700)) + ".00";
				String reqId = s.next("RQ");
				s.fetchedBills.put(m.code + "|" + op.id + "|" + consumer, amt);
				Map<String, Object> bill = o("Customer-Name", customer(consumer), "Biller-Name", op.name, "Bill-Date", "01/" + State.now().substring(3, 10),
						"Bill-Period", "MONTHLY", "Bill-Number", "BN" + consumer, "DueDate", "25/" + State.now().substring(3, 10), "BAMT", amt);
				List<Object> options = list();
				if (partPay(op)) {
					// The parts of the bill the customer may tick; their sum is the amount paid.
					options.add(o("AMTNM", "Current Bill", "AMTVAL", new BigDecimal(amt)));
					options.add(o("AMTNM", "Arrears", "AMTVAL", new BigDecimal(consumer.length() * 25).setScale(2)));
				}
				return ok(o("BILLRESP", bill, "REQID", reqId, "AMTOPT", options));
			}
			case "UBBP": {
				Operator op = s.operator(r.tag("SID"));
				String consumer = field(r.tag("DATA"), "1");
				// A biller that verifies bills is paid the amount of the bill fetched before (UBVB) when the form sends none.
				String fetched = op == null ? null : s.fetchedBills.get(m.code + "|" + op.id + "|" + consumer);
				// A biller taking part payments (an amount field) is paid the amount the form sends.
				String amt = r.tag("AMT").isEmpty() && fetched != null && !partPay(op) ? fetched : r.tag("AMT");
				Txn t = pay(s, m, op, consumer.isEmpty() ? r.tag("CMOBNO") : consumer, amount(amt), customer(consumer));
				t.extra.put("REQID", r.tag("REQID"));
				if (op.type.equals("Other Utility")) {
					Map<String, Object> res = paid(m, t, "Voucher Purchase");
					res.put("STMSG", res.get("STMSG") + "\nVoucher Code : " + voucherCode(t));
					return res;
				}
				return paid(m, t, "Bill Payment");
			}
			case "LASTRECH": {
				List<Object> l = list();
				for (int i = s.txns.size() - 1; i >= 0 && l.size() < 10; i--) {
					Txn t = s.txns.get(i);
					if (t.member == m)
						l.add(o("SERID", t.op.id, "SERNAME", t.op.name, "SERTYPE", t.op.type, "TRNNO", t.no, "TRNDATE", t.date, "CUSTNO", t.customer,
								"AMT", t.amount, "STATUS", t.status, "STATUSMSG", t.statusMsg, "OPRID", t.oprId, "OPRI", t.op.id, "RTDP", t.discRate,
								"RTDR", t.disc, "CNAME", t.cname));
				}
				return ok(rows(l, "No Transaction Found"));
			}
			case "TRNREP":
			case "TRNST": {
				String no = first(r, "CMOBNO", "MOBILE", "TRNNO", "TRNID"), st = r.tag("ST");
				List<Object> l = list();
				for (Txn t : s.txns)
					if ((t.member == m || t.member.parent == m) && inRange(t.date, r.tag("FDT"), r.tag("TDT"))
							&& (no.isEmpty() || no.equals(t.customer) || no.equals(t.no)) && (st.isEmpty() || st.equals("0") || st.equalsIgnoreCase(t.status)))
						l.add(o("SERVICEID", t.op.id, "SERVICENAME", t.op.name, "SERVICETYPE", t.op.type, "TRNNO", t.no, "TRNDATE", t.date,
								"CUSTOMERMOBILE", t.customer, "AMOUNT", t.amount, "STATUSTEXT", t.status, "STATUS", t.status, "STATUSMSG", t.statusMsg,
								"OPRID", t.oprId, "OPRI", t.op.id, "RTDP", t.discRate, "RTDR", t.disc, "CNAME", t.cname, "PID", t.op.id,
								"MEMBERCODE", t.member.code, "FIRMNAME", t.member.firm, "TRNID", t.no));
				return ok(rows(l, "No Transaction Found"));
			}
			case "LEDGER":
			case "DLEDGER": {
				Member who = r.tag("MEMBERCODE").isEmpty() ? m : s.byCode(r.tag("MEMBERCODE"));
				String wt = type.equals("DLEDGER") ? "D" : r.tag("WT").isEmpty() ? "1" : r.tag("WT");
				List<Object> l = list();
				for (Ledger e : s.ledger)
					if (e.member == who && e.wallet.equals(wt) && inRange(e.date, r.tag("FDT"), r.tag("TDT")))
						l.add(o("TRNDATE", e.date, "PARTICULARS", e.particulars, "CRAMT", e.cr, "DRAMT", e.dr, "BALANCE", e.balance));
				return ok(rows(l, "No Record Found"));
			}
			case "GBL": {
				// TYPE 1: every bank (for the member's own accounts); TYPE 3: the company's (admin) accounts;
				// TYPE 2: the parent's accounts.
				List<Object> l = list();
				for (String[] b : s.banks)
					if (r.tag("TYPE").equals("1") || r.tag("TYPE").equals("3") || m.parent != null && !b[0].equals("1"))
						l.add(o("BANKID", b[0], "BANKNAME", b[1], "ACNO", b[3]));
				return ok(rows(l, "No Bank Found"));
			}
			case "TOPREQ": {
				Topup t = new Topup();
				t.amount = amount(r.tag("AMT"));
				t.orderId = s.next("OD");
				t.date = State.now();
				t.payMode = s.paymentModes.getOrDefault(r.tag("PAYMODE"), r.tag("PAYMODE"));
				t.bankId = r.tag("BANKID");
				t.bankName = bankName(s, t.bankId);
				t.refNo = r.tag("REFNO");
				t.remarks = r.tag("REMARKS");
				t.wallet = r.tag("WT").isEmpty() ? "1" : r.tag("WT");
				t.member = m;
				t.to = r.tag("TYPE").equals("2") ? m.parent : null;
				s.topups.add(t);
				return ok("Topup Request Submitted Successfully. Order ID : " + t.orderId);
			}
			case "GTRL": {
				List<Object> l = list();
				for (Topup t : s.topups)
					if (t.status.equals("PENDING") && (t.to == m || t.to == null && m.parent == null))
						l.add(o("FIRMNAME", t.member.firm, "ORDERID", t.orderId, "ORDERAMT", t.amount, "MEMBERCODE", t.member.code, "TOPUPAMT", t.amount,
								"BANKNAME", t.bankName, "PAYMENTMODE", t.payMode, "DISCPER", "0.00", "DISCRS", "0.00", "ORDERDATE", t.date,
								"WT", t.wallet, "WTN", wallet(t.wallet), "REFNO", t.refNo, "REMARKS", t.remarks));
				return ok(rows(l, "No Topup Request Found"));
			}
			case "STR": {
				for (Topup t : s.topups)
					if (t.orderId.equals(r.tag("ORDERID")) && t.status.equals("PENDING") && (t.to == m || t.to == null && m.parent == null)) {
						t.remarks = r.tag("REMARKS");
						t.topupDate = State.now();
						if (r.tag("ST").equals("9")) {
							t.status = "REJECTED";
							return ok("Topup Request Rejected");
						}
						BigDecimal amt = r.tag("AMT").isEmpty() ? t.amount : amount(r.tag("AMT"));
						transfer(s, m, t.member, amt, t.wallet, "Topup against order " + t.orderId);
						t.topupAmount = amt;
						t.status = "SUCCESS";
						return ok("Topup Request Approved", "BALANCE", m.balance);
					}
				return fail("Invalid Order ID");
			}
			case "TT":
			case "MDEB": {
				Member to = s.byCode(r.tag("MEMBERCODE"));
				if (to == null || to.parent != m) return fail("Invalid Member");
				BigDecimal amt = amount(r.tag("AMT"));
				String wt = r.tag("WT").isEmpty() ? "1" : r.tag("WT");
				if (type.equals("TT")) {
					transfer(s, m, to, amt, wt, "Topup Transfer " + r.tag("REMARKS"));
					Topup t = new Topup();
					t.orderId = s.next("TP");
					t.date = t.topupDate = State.now();
					t.amount = t.topupAmount = amt;
					t.payMode = "Transfer";
					t.refNo = t.orderId;
					t.remarks = r.tag("REMARKS");
					t.wallet = wt;
					t.member = to;
					t.to = m;
					t.status = "SUCCESS";
					s.topups.add(t);
					return ok("Topup Transferred Successfully to " + to.firm, "BALANCE", m.balance);
				}
				transfer(s, to, m, amt, wt, "Member Debit " + r.tag("REMARKS"));
				return ok("Amount Debited Successfully from " + to.firm, "BALANCE", m.balance);
			}
			case "GTL":
			case "TRL": {
				boolean given = type.equals("GTL");
				Member who = !given || r.tag("MEMBERCODE").isEmpty() ? null : s.byCode(r.tag("MEMBERCODE"));
				List<Object> l = list();
				for (Topup t : s.topups)
					if ((given ? t.to == m && (who == null || t.member == who) : t.member == m) && inRange(t.date, r.tag("FDT"), r.tag("TDT"))
							&& (given || r.tag("ST").isEmpty() || r.tag("ST").equals("0") || r.tag("ST").equalsIgnoreCase(t.status)))
						l.add(o("FIRMNAME", t.member.firm, "ORDERAMT", t.amount, "MEMBERCODE", t.member.code, "TOPUPAMT", t.topupAmount,
								"PAYMENTMODE", t.payMode, "ORDERDATE", t.date, "TOPUPDATE", t.topupDate, "REFNO", t.refNo, "TOPUPBY",
								t.to == null ? "Admin" : t.to.firm, "WTN", wallet(t.wallet), "STATUS", t.status, "REMARKS", t.remarks,
								"PAYER", t.bankName == null ? "" : t.bankName));
				return ok(rows(l, "No Record Found"));
			}
			case "MVE": {
				Member who = s.byCode(r.tag("MEMBERCODE"));
				if (who == null || who.parent != m) return fail("Invalid Member");
				Voucher v = new Voucher();
				v.no = s.next("V");
				v.amount = amount(r.tag("AMOUNT"));
				v.date = r.tag("VDATE").isEmpty() ? State.now() : r.tag("VDATE");
				v.memberCode = who.code;
				v.wallet = r.tag("WT").isEmpty() ? "1" : r.tag("WT");
				v.refNo = r.tag("REFNO");
				v.remarks = r.tag("REMARKS");
				v.by = m;
				s.vouchers.add(v);
				who.outstanding = who.outstanding.subtract(v.amount);
				return ok("Voucher Entry Saved Successfully. Voucher No : " + v.no);
			}
			case "VREP": {
				// The member picked in the app's filter comes as its member id; code and mobile work too.
				// A member sees the vouchers it entered and those entered for it (a retailer sends none).
				Member who = r.tag("MEMBERCODE").isEmpty() ? null : s.byCode(r.tag("MEMBERCODE"));
				List<Object> l = list();
				for (Voucher v : s.vouchers)
					if ((v.by == m || v.memberCode.equals(m.code)) && (r.tag("MEMBERCODE").isEmpty() || who != null && v.memberCode.equalsIgnoreCase(who.code))
							&& inRange(v.date, r.tag("FDT"), r.tag("TDT")))
						l.add(o("VNO", v.no, "VDATE", v.date, "MEMBERCODE", v.memberCode, "FIRMNAME", s.byCode(v.memberCode).firm, "AMOUNT", v.amount,
								"WT", v.wallet, "WTN", wallet(v.wallet), "REFNO", v.refNo, "REMARKS", v.remarks));
				return ok(rows(l, "No Voucher Found"));
			}
			case "DVE":
				for (Voucher v : s.vouchers)
					if (v.no.equals(r.tag("VNO")) && v.by == m) {
						s.vouchers.remove(v);
						Member who = s.byCode(v.memberCode);
						who.outstanding = who.outstanding.add(v.amount);
						return ok("Voucher Deleted Successfully");
					}
				return fail("Invalid Voucher No");
			case "GSBL": {
				List<Object> l = list();
				for (String[] b : m.selfBanks)
					l.add(o("AUTONO", b[0], "BNM", bankName(s, b[1]), "BANKID", b[1], "BRNM", b[2], "ACNO", b[3], "ACNM", b[4], "IFSC", b[5], "ACTY", b[6], "ISD", b[7].equals("1") ? "1" : "0"));
				return ok(rows(l, "No Bank Found"));
			}
			case "ASB": {
				if (r.tag("ACNO").length() < 6 || !r.tag("IFSC").matches("[A-Za-z]{4}0\\w{6}")) return fail("Invalid Account No. or IFSC");
				m.selfBanks.add(new String[]{s.next(""), r.tag("BANKID"), r.tag("BRNM"), r.tag("ACNO"), r.tag("ACNM"), r.tag("IFSC").toUpperCase(), r.tag("ACTY"), r.tag("ISD")});
				return ok("Bank Added Successfully");
			}
			case "USB": {
				if (r.tag("ACNO").length() < 6 || !r.tag("IFSC").matches("[A-Za-z]{4}0\\w{6}")) return fail("Invalid Account No. or IFSC");
				for (int i = 0; i < m.selfBanks.size(); i++)
					if (m.selfBanks.get(i)[0].equals(r.tag("AUTONO"))) {
						m.selfBanks.set(i, new String[]{r.tag("AUTONO"), r.tag("BANKID"), r.tag("BRNM"), r.tag("ACNO"), r.tag("ACNM"), r.tag("IFSC").toUpperCase(), r.tag("ACTY"), r.tag("ISD")});
						return ok("Bank Updated Successfully");
					}
				return fail("Invalid Bank Record");
			}
			case "GPL": {
				List<Object> l = list();
				l.add(o("PATTERNNAME", "Standard", "PATTERNID", "1"));
				l.add(o("PATTERNNAME", "Special", "PATTERNID", "2"));
				return ok(l);
			}
			case "GGL":
			case "GMSL": {
				String[] names = type.equals("GGL") ? GROUPS : SCHEMES;
				String k = type.equals("GGL") ? "GROUP" : "SCM";
				List<Object> l = list();
				for (int i = 0; i < names.length; i++) l.add(o(k + "NAME", names[i], k + "ID", String.valueOf(i + 1)));
				return ok(l);
			}
			case "MREG": {
				String mob = r.tag("MOBILE");
				if (!mob.matches("\\d{10}")) return fail("Invalid Mobile Number");
				if (s.byUserId(mob) != null) return fail("Mobile Number already registered");
				if (r.tag("FIRM").isEmpty() || r.tag("FNAME").isEmpty()) return fail("Firm and first name are required");
				Member c = new Member();
				c.id = String.valueOf(s.members.size() + 1);
				do c.code = "RT" + s.next(""); while (s.byCode(c.code) != null); // a new member's code is its own
				c.userId = mob;
				c.pwd = "P" + s.otp();
				c.smsPin = s.otp().substring(0, 4);
				c.firm = r.tag("FIRM");
				c.fname = r.tag("FNAME");
				c.lname = r.tag("LNAME");
				c.email = r.tag("EMAIL");
				c.address = r.tag("ADDRESS");
				c.city = r.tag("CTNM");
				c.pin = r.tag("PC");
				c.stateId = r.tag("STID");
				c.pan = r.tag("PANNO");
				c.aadhaar = r.tag("AADHARNO");
				c.dob = r.tag("DOB");
				c.patternId = r.tag("PATTERNID").isEmpty() ? "0" : r.tag("PATTERNID");
				c.type = "RETAILER";
				c.kycStatus = "0";
				c.balance = c.dmrBal = BigDecimal.ZERO;
				c.parent = s.byCode(r.tag("REGBY")) == null ? m : s.byCode(r.tag("REGBY"));
				s.members.add(c);
				return ok("Member Registered Successfully. Member Code : " + c.code + ". Login details sent to " + mob, "MEMBERCODE", c.code);
			}
			case "GDM": {
				String pat = pattern(m, r.tag("PATID"));
				List<Object> l = list();
				for (Operator op : s.operators)
					l.add(o("SN", op.name, "DP", rate(op, pat, 0), "DT", "%"));
				return ok(rows(l, "No Record Found"));
			}
			case "GDSP": {
				// The slabs of one service (SNAME) under the pattern: the rate rises with the amount.
				String pat = pattern(m, r.tag("PATID"));
				Operator op = s.operator(r.tag("SNAME"));
				if (op == null) return fail("No Slab Found");
				String name = pat.equals("2") ? "Special" : "Standard";
				int[][] ranges = {{10, 999}, {1000, 4999}, {5000, 10000}};
				List<Object> l = list();
				for (int i = 0; i < ranges.length; i++)
					l.add(o("SN", op.name, "DP", rate(op, pat, i), "DR", "0.00", "MINAMT", String.valueOf(ranges[i][0]),
							"MAXAMT", String.valueOf(ranges[i][1]), "SPNAME", name));
				return ok(l);
			}
			default:
				return null;
		}
	}

	/** A recharge or bill payment: checks, debits the amount, credits the discount, records it. */
	static Txn pay(State s, Member m, Operator op, String customer, BigDecimal amt, String cname) {
		if (op == null) throw new App.Refuse("Invalid Operator");
		if (customer.isEmpty() || (op.type.equals("Prepaid") || op.type.equals("Postpaid")) && !customer.matches("\\d{10}"))
			throw new App.Refuse("Invalid Number");
		if (m.balance.compareTo(amt) < 0) throw new App.Refuse("Insufficient Balance. Available Balance : " + State.money(m.balance));
		Txn t = s.txn("T", m, op, customer, amt);
		t.cname = cname;
		t.oprId = "OP" + Math.abs((customer + t.no).hashCode());
		t.discRate = op.rate;
		t.disc = amt.multiply(op.rate).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
		s.post(m, "1", BigDecimal.ZERO, amt, op.type + " " + op.name + " " + customer + " (" + t.no + ")");
		s.post(m, "D", t.disc, BigDecimal.ZERO, "Discount on " + t.no);
		return t;
	}

	static Map<String, Object> paid(Member m, Txn t, String what) {
		return ok(what + " Successful\nTRN No : " + t.no + "\nNumber : " + t.customer + "\nAmount : " + State.money(t.amount)
						+ "\nOperator : " + t.op.name + "\nOperator Ref : " + t.oprId, "TRNNO", t.no, "OPRID", t.oprId, "BALANCE", m.balance,
				"DISCOUNT", m.discount, "OS", m.outstanding);
	}

	static void transfer(State s, Member from, Member to, BigDecimal amt, String wallet, String text) {
		BigDecimal have = "2".equals(wallet) ? from.dmrBal : from.balance;
		if (have.compareTo(amt) < 0) throw new App.Refuse("Insufficient Balance. Available Balance : " + State.money(have));
		s.post(from, wallet, BigDecimal.ZERO, amt, text + " to " + to.code);
		s.post(to, wallet, amt, BigDecimal.ZERO, text + " from " + from.code);
	}

	/** The pattern a discount request is for: PATID, or the member's own when it sends "0". */
	static String pattern(Member m, String patId) {
		String pat = patId.isEmpty() || patId.equals("0") ? m.patternId : patId;
		return pat.equals("2") ? "2" : "1";
	}

	/** The discount percent of an operator under a pattern ("2" Special adds 0.50) at slab step 0, 1, 2. */
	static String rate(Operator op, String pat, int step) {
		BigDecimal r = op.rate.add(new BigDecimal(pat.equals("2") ? "0.50" : "0.00")).add(new BigDecimal("0.25").multiply(BigDecimal.valueOf(step)));
		return State.money(r);
	}

	static List<Operator> byType(State s, String type) {
		List<Operator> l = new java.util.ArrayList<>();
		for (Operator op : s.operators) if (op.type.equals(type)) l.add(op);
		return l;
	}

	static int[][] plans(Operator op) {
		int base = 100 + Integer.parseInt(op.id) * 7;
		return new int[][]{{base + 99, 28, 1}, {base + 199, 28, 2}, {base + 499, 84, 2}, {base + 1999, 365, 2}};
	}

	/** Billers whose bills may be paid in parts (an amount field and amount options). */
	static boolean partPay(Operator op) {
		return op.type.equals("Electricity") || op.type.equals("Insurance");
	}

	/** A 16-character redeem code drawn from the transaction. */
	static String voucherCode(Txn t) {
		String h = Long.toHexString((t.no + t.customer + t.amount).hashCode() * 2654435761L & 0xffffffffffffL).toUpperCase(java.util.Locale.ROOT);
		return ("GP" + h + "00000000000000").substring(0, 16);
	}

	static String first(Req r, String... tags) {
		for (String t : tags) if (!r.tag(t).isEmpty()) return r.tag(t);
		return "";
	}

	/** A value from the bill form DATA "id|value$id|value". */
	static String field(String data, String id) {
		for (String p : data.split("\\$")) {
			String[] kv = p.split("\\|", 2);
			if (kv.length == 2 && kv[0].trim().equals(id)) return kv[1].trim();
		}
		return "";
	}

	static String customer(String id) {
		String[] n = {"Rahul Verma", "Priya Singh", "Amit Kumar", "Neha Patel", "Suresh Rao", "Kavita Joshi"};
		return n[Math.abs(id.hashCode()) % n.length];
	}

	static String wallet(String wt) {
		return "2".equals(wt) ? "DMR Wallet" : "Main Wallet";
	}

	static String bankName(State s, String id) {
		for (String[] b : s.banks) if (b[0].equals(id)) return b[1];
		return "";
	}
}
