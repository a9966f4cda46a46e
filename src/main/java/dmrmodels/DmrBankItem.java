package dmrmodels;

/** A bank of the money-transfer bank list, matched by its code (app.models.BankItem is one, its code the bank id). */
public class DmrBankItem {
    public String code;
}
