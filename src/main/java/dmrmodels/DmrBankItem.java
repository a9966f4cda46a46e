package dmrmodels;

/** A bank of the money-transfer bank list, matched by its code. */
public final class DmrBankItem {
    public String code;
}
