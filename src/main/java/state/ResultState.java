/*
 * Plain fields of a signed-in account; only id and email have getters.
 */
package state;

/** The account a sign-in resolved to. */
public class ResultState {
    public String id;
    public String name;
    public String email;
    public int premium;

    public String getId() { return id; }
    public String getEmail() { return email; }
}
