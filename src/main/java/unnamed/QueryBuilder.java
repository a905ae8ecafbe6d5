/*
 * Builds a SELECT over all columns of one table from a list of conditions, and collects the values
 * those conditions bind. addConditions checks each condition with the PostQueue before storing it
 * in the queue's holder list. build then joins the stored conditions and passes the SQL and the
 * argument array to ThreadBoundMessage.obtain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class QueryBuilder {
    public final ArrayList<Object> bindArgs;
    public final PostQueue conditions;
    public final ArrayList<Object> joins;
    public final formatTime table;

    public QueryBuilder(formatTime table) {
        this.table = table;
        this.bindArgs = new ArrayList<>();
        this.joins = new ArrayList<>();
        this.conditions = new PostQueue(table);
    }

    public final void addConditions(QueryCondition firstCondition, QueryCondition... rest) {
        this.conditions.validateProperty(firstCondition);
        ArrayList arrayList = (ArrayList) this.conditions.holder;
        arrayList.add(firstCondition);
        for (QueryCondition cond : rest) {
            this.conditions.validateProperty(cond);
            arrayList.add(cond);
        }
    }

    public final ThreadBoundMessage build() {
        StringBuilder sql = new StringBuilder(SqlUtils.buildSelect(this.table.getTablename(), this.table.getAllColumns()));
        // Cleared first so that a second build does not keep the previous call's arguments.
        this.bindArgs.clear();
        Iterator<Object> it = this.joins.iterator();
        if (it.hasNext()) {
            it.next();
            ThrowHelper2.throwClassCast();
            return null;
        }
        if (!((ArrayList) this.conditions.holder).isEmpty()) {
            sql.append(" WHERE ");
            ListIterator<QueryCondition> iterator = ((ArrayList) this.conditions.holder).listIterator();
            while (iterator.hasNext()) {
                // hasPrevious is true for every condition after the first, so " AND " goes only
                // between them: two conditions give "WHERE c1 AND c2".
                if (iterator.hasPrevious()) {
                    sql.append(" AND ");
                }
                QueryCondition next = iterator.next();
                next.appendTo(sql);
                // Only conditions with hasValue add an argument, in condition order: if c1 holds
                // v1 and c2 holds none, the array is [v1].
                if (next.hasValue) {
                    this.bindArgs.add(next.value);
                }
            }
        }
        Iterator<Object> it2 = this.joins.iterator();
        if (it2.hasNext()) {
            it2.next();
            ThrowHelper2.throwClassCast();
            return null;
        }
        return ThreadBoundMessage.obtain(this.table, sql.toString(), this.bindArgs.toArray());
    }
}
