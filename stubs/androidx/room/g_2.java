// Stand-in for Room's hidden g_2 (QueryInterceptorDatabase, package-private): its query callback.
package androidx.room;

import java.util.List;

public class g_2 {
    public QueryCallback a;

    public interface QueryCallback {
        void a(String sql, List<Object> args);
    }
}
