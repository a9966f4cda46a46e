package app.models;

/** One state (row of the `StateModel` table): STID as id and STNM as name of the state list. */
public class NamedId {
    public Integer pID;
    public String id = "";
    public String name = "";
}
