// Stand-in for the real back end's data (members, balances, operators, transactions, ...): the
// in-memory state of one BackendServer, seeded with one retailer and one distributor.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class State {
	final SecureRandom random = new SecureRandom();
	final List<Member> members = new ArrayList<>();
	final List<Operator> operators = new ArrayList<>();
	final Map<String, String> circles = new LinkedHashMap<>();
	final Map<String, String> states = new LinkedHashMap<>();
	final Map<String, String> paymentModes = new LinkedHashMap<>();
	final List<String[]> banks = new ArrayList<>(); // id, name, master IFSC, admin account no
	final List<String> news = new ArrayList<>();
	final List<Txn> txns = new ArrayList<>();
	final List<Ledger> ledger = new ArrayList<>();
	final List<Topup> topups = new ArrayList<>();
	final List<Complaint> complaints = new ArrayList<>();
	final List<Enquiry> enquiries = new ArrayList<>();
	/** Bills fetched (UBVB) by member code, service id and consumer number: their amount. */
	final java.util.Map<String, String> fetchedBills = new java.util.HashMap<>();
	final List<Bene> benes = new ArrayList<>();
	final List<Voucher> vouchers = new ArrayList<>();
	final List<Sender> senders = new ArrayList<>();
	final Operator aepsOp = new Operator("901", "AEPS", "AEPS", "AEPS", "0.50"), payOp = new Operator("902", "Aadhaar Pay", "AadharPay", "AP", "0.00");
	final Operator walletOp = new Operator("903", "E-Wallet", "Wallet", "EW", "0.00"), upiOp = new Operator("904", "Paytm UPI", "PaytmUPI", "PTU", "0.00");
	final Map<String, String[]> walletOtps = new LinkedHashMap<>(); // NP wallet load: OTPREF -> mobile, amount, OTP
	final Map<String, Member> npSessions = new LinkedHashMap<>(); // SESSIONID -> member
	final Map<String, String> npKeys = new LinkedHashMap<>(); // SESSIONID -> ACCESSKEY
	final Map<String, String[]> nppOtps = new LinkedHashMap<>(); // OTPREF of an NPP transfer part -> OTP, sender, beneficiary, amount
	final Map<String, String> sms = new LinkedHashMap<>(); // mobile -> the last OTP "sent" to it (customers, new numbers)
	final Map<String, String[]> customerOtps = new LinkedHashMap<>(); // AEPS customer OTP TxnID -> UID, mobile, OTP
	Member current; // the member of the last login, for calls that carry no credentials
	Member currentNp;
	int seq = 1000;

	static final class Member {
		String id, code, userId, pwd, smsPin, firm, fname, lname, email, address, city, pin, stateId,
				type, pan, aadhaar, dob, patternId = "0", kycStatus = "1", deviceToken = "";
		Member parent;
		BigDecimal balance, dmrBal, discount = BigDecimal.ZERO, outstanding = BigDecimal.ZERO;
		final Set<String> devices = new LinkedHashSet<>();
		final List<String> notifications = new ArrayList<>();
		final List<String[]> selfBanks = new ArrayList<>(); // autono, bankId, branch, acno, acname, ifsc, actype, isdefault
		final Map<String, byte[]> kycDocs = new LinkedHashMap<>(); // KYC document type -> image uploaded
		final List<Map<String, Object>> settlements = new ArrayList<>(); // AEPS settlements (NPWAASR rows)
		String validOtp, pendingOtp, pendingModel, loginLogId;
		int upi; // UPI ATM: 0 not onboarded, 1 onboarded, 2 KYC done
		String upiRef, upiOtp, upiMobile, upiWadh; // upiWadh: the wadh the last KYC status gave
		String twoFaDate = ""; // date of the last AEPS agent 2FA
		BigDecimal aeps = new BigDecimal("1500.00"); // AEPS (NP) wallet
		String npKyc = "6"; // NP agent KYC: 6 eKYC pending, 1 approved (eKYC done)
		final Map<String, String> npDocs = new LinkedHashMap<>(); // the NP agent's KYC document images (base64) by their tag
		String npRights = "101,111,121,131,141,151,161,181,171,901,501,502,503"; // the NP menu's services this member may use
	}

	static final class Operator {
		final String id, name, type, smsCode;
		final BigDecimal rate; // discount percent

		Operator(String id, String name, String type, String smsCode, String rate) {
			this.id = id;
			this.name = name;
			this.type = type;
			this.smsCode = smsCode;
			this.rate = new BigDecimal(rate);
		}
	}

	static final class Txn {
		String no, date, customer, status = "SUCCESS", statusMsg = "Transaction Successful", oprId, cname = "", channel = "";
		Operator op;
		BigDecimal amount, discRate = BigDecimal.ZERO, disc = BigDecimal.ZERO, charge = BigDecimal.ZERO;
		Member member;
		Map<String, String> extra = new LinkedHashMap<>();
	}

	static final class Ledger {
		String date, particulars, wallet;
		BigDecimal cr, dr, balance;
		Member member;
	}

	static final class Topup {
		String orderId, date, topupDate = "", payMode, bankId, bankName, refNo, remarks, wallet, status = "PENDING";
		BigDecimal amount, topupAmount = BigDecimal.ZERO;
		Member member, to;
	}

	static final class Complaint {
		String id, date, type, detail, status = "OPEN", remark = "Complaint under process";
		Member member;
	}

	static final class Enquiry {
		String id, date, name, firm, mobile, email, city, refMobile, memberType;
	}

	static final class Sender {
		String mobile, name, otp;
		boolean verified;
		BigDecimal limit = new BigDecimal("25000.00");
	}

	static final class Bene {
		String id, sender, name, mobile, bankId, bankName, ifsc, acno, otp, status = "0";
		boolean verified;
	}

	static final class Voucher {
		String no, date, memberCode, wallet, refNo, remarks;
		BigDecimal amount;
		Member by;
	}

	State() {
		Member dt = member("1", "DT1001", "9123456780", "dist@123", "4321", "Shree Distributors", "Ramesh", "Gupta", "DISTRIBUTOR", "50000.00");
		Member rt = member("2", "RT1001", "9876543210", "pass@123", "1234", "Sharma Mobile Point", "Anil", "Sharma", "RETAILER", "5000.00");
		rt.parent = dt;
		dt.dmrBal = new BigDecimal("100000.00");
		Member rt2 = member("3", "RT1002", "9988776655", "shop@123", "5678", "Verma Kirana Store", "Sunil", "Verma", "RETAILER", "2000.00");
		rt2.parent = dt;
		rt2.npRights = "101,121,901";
		rt.dmrBal = new BigDecimal("2500.00");
		rt.discount = new BigDecimal("125.50");
		rt.outstanding = new BigDecimal("1000.00");
		String[][] ops = {
				{"1", "Airtel", "Prepaid", "AT", "2.50"}, {"2", "Jio", "Prepaid", "JO", "2.00"}, {"3", "Vi", "Prepaid", "VI", "3.00"},
				{"4", "BSNL", "Prepaid", "BS", "3.50"}, {"11", "Airtel Postpaid", "Postpaid", "ATP", "0.50"},
				{"12", "Jio Postpaid", "Postpaid", "JOP", "0.50"}, {"21", "Tata Play", "DTH", "TP", "3.00"},
				{"22", "Dish TV", "DTH", "DT", "3.20"}, {"23", "Airtel Digital TV", "DTH", "ATV", "3.00"},
				{"31", "State Electricity Board", "Electricity", "SEB", "0.30"}, {"32", "City Power", "Electricity", "CPW", "0.30"},
				{"41", "Indane Gas", "LPG Gas", "IGS", "0.40"}, {"42", "City Gas", "Gas", "CGS", "0.40"},
				{"51", "Municipal Water", "Water", "MWT", "0.30"}, {"61", "NH FASTag", "FASTag", "FTG", "0.10"},
				{"71", "City Broadband", "Broadband", "CBB", "0.80"}, {"81", "Life Insurance", "Insurance", "LIC", "0.20"}};
		for (String[] o : ops) operators.add(new Operator(o[0], o[1], o[2], o[3], o[4]));
		// A biller for each other bill category the home menus open; "Other Utility" sells Google Play
		// vouchers under the service id the app looks for (1000261).
		String[][] more = {
				{"91", "City Telephone Landline", "Landline", "CTL", "0.50"}, {"92", "Public School Fees", "Education", "PSF", "0.20"},
				{"1000261", "Google Play Voucher", "Other Utility", "GPV", "1.00"}, {"93", "Fibre Internet", "Internet", "FIN", "0.60"},
				{"94", "Easy Finance EMI", "EMI", "EFE", "0.20"}, {"95", "City Cable TV", "Cable TV", "CCT", "0.50"},
				{"96", "Green Park Housing Society", "Housing Society", "GPH", "0.20"}, {"97", "Municipal Corporation Tax", "Municipal Tax", "MCT", "0.10"},
				{"98", "City Hospital", "Hospital", "CHS", "0.20"}, {"99", "News Subscription", "Subscription", "NSB", "0.30"},
				{"100", "Home Loan Repayment", "Loan Repayment", "HLR", "0.10"}, {"101", "Bank Credit Card", "Credit Card", "BCC", "0.10"},
				{"102", "Municipal Water Services", "Municipal Services", "MWS", "0.10"}, {"103", "Movie Club", "Entertainment", "MCL", "0.40"},
				{"104", "Loan Insurance Cover", "Loan Insurance", "LIN", "0.20"}};
		for (String[] o : more) operators.add(new Operator(o[0], o[1], o[2], o[3], o[4]));
		String[] circ = {"Delhi NCR", "Mumbai", "Maharashtra", "Gujarat", "Karnataka", "Tamil Nadu", "Uttar Pradesh East", "Rajasthan"};
		for (int i = 0; i < circ.length; i++) circles.put(String.valueOf(i + 1), circ[i]);
		String[] st = {"Delhi", "Maharashtra", "Gujarat", "Karnataka", "Tamil Nadu", "Uttar Pradesh", "Rajasthan", "West Bengal"};
		for (int i = 0; i < st.length; i++) states.put(String.valueOf(i + 1), st[i]);
		String[] pm = {"Cash", "IMPS", "NEFT", "RTGS", "UPI", "Cheque"};
		for (int i = 0; i < pm.length; i++) paymentModes.put(String.valueOf(i + 1), pm[i]);
		banks.add(new String[]{"1", "State Bank of India", "SBIN0000001", "30012345678"});
		banks.add(new String[]{"2", "HDFC Bank", "HDFC0000001", "50100012345678"});
		banks.add(new String[]{"3", "ICICI Bank", "ICIC0000001", "000101234567"});
		banks.add(new String[]{"4", "Punjab National Bank", "PUNB0000100", "0100001234567890"});
		news.add("Get extra 0.5% discount on DTH recharges this week.");
		news.add("Keep your KYC up to date to avoid interruption in services.");
		rt.notifications.add("Welcome to the retailer app. Your account is active.");
	}

	private Member member(String id, String code, String userId, String pwd, String pin, String firm, String fn, String ln, String type, String bal) {
		Member m = new Member();
		m.id = id;
		m.code = code;
		m.userId = userId;
		m.pwd = pwd;
		m.smsPin = pin;
		m.firm = firm;
		m.fname = fn;
		m.lname = ln;
		m.type = type;
		m.balance = new BigDecimal(bal);
		m.dmrBal = BigDecimal.ZERO;
		m.email = fn.toLowerCase(Locale.ROOT) + "@example.com";
		m.address = "12, Main Market";
		m.city = "New Delhi";
		m.pin = "110001";
		m.stateId = "1";
		m.pan = "ABCDE1234F";
		m.aadhaar = "XXXXXXXX" + userId.substring(6);
		m.dob = "01/01/1985";
		members.add(m);
		return m;
	}

	Member byUserId(String userId) {
		for (Member m : members) if (m.userId.equals(userId)) return m;
		return null;
	}

	Member byCode(String code) {
		for (Member m : members) if (m.code.equalsIgnoreCase(code) || m.id.equals(code) || m.userId.equals(code)) return m;
		return null;
	}

	Operator operator(String id) {
		for (Operator o : operators) if (o.id.equals(id) || o.smsCode.equalsIgnoreCase(id) || o.name.equalsIgnoreCase(id)) return o;
		return null;
	}

	String next(String prefix) {
		return prefix + (++seq);
	}

	String otp() {
		return String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
	}

	String key() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE).toUpperCase(Locale.ROOT);
	}

	static String now() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ROOT).format(new Date());
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	Txn txn(String prefix, Member m, Operator op, String customer, BigDecimal amount) {
		Txn t = new Txn();
		t.no = next(prefix);
		t.date = now();
		t.member = m;
		t.op = op;
		t.customer = customer;
		t.amount = amount;
		txns.add(t);
		return t;
	}

	/** Moves money on a member's main wallet ("1"), DMR wallet ("2") or discount ("D") and writes the ledger. */
	void post(Member m, String wallet, BigDecimal cr, BigDecimal dr, String particulars) {
		Ledger l = new Ledger();
		l.member = m;
		l.date = now();
		l.wallet = wallet;
		l.cr = cr;
		l.dr = dr;
		l.particulars = particulars;
		if ("2".equals(wallet)) l.balance = m.dmrBal = m.dmrBal.add(cr).subtract(dr);
		else if ("D".equals(wallet)) l.balance = m.discount = m.discount.add(cr).subtract(dr);
		else l.balance = m.balance = m.balance.add(cr).subtract(dr);
		ledger.add(l);
	}
}
