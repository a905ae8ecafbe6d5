/*
 * Twelve fixed levels ranked 0 to 10 that alternate non-strict and strict, with rank 10 present in
 * both forms. precedes compares ranks inclusively for non-strict tiers and exclusively for strict
 * ones. base maps a strict tier to the table entry just before its rank.
 */
package unnamed;

public final class Tier {
    public static final Tier ZERO = new Tier(0, false);
    public static final Tier TWO;
    public static final Tier FOUR;
    public static final Tier SIX;
    public static final Tier NINE;
    public static final Tier[] VALUES;
    public final int rank;
    public final boolean strict;

    static {
        Tier one = new Tier(1, true);
        TWO = new Tier(2, false);
        Tier three = new Tier(3, true);
        FOUR = new Tier(4, false);
        Tier five = new Tier(5, true);
        SIX = new Tier(6, false);
        Tier seven = new Tier(7, true);
        Tier eight = new Tier(8, false);
        NINE = new Tier(9, true);
        VALUES = new Tier[]{ZERO, one, TWO, three, FOUR, five, SIX, seven, eight, NINE, new Tier(10, false), new Tier(10, true)};
    }

    public Tier(int rank, boolean strict) {
        this.rank = rank;
        this.strict = strict;
    }

    public final boolean precedes(Tier tier) {
        int otherRank = tier.rank;
        int ownRank = this.rank;
        // NINE is strict yet compares inclusively, so NINE.precedes(NINE) is true while a strict
        // rank-3 tier does not precede itself.
        return (!this.strict || NINE == this) ? ownRank <= otherRank : ownRank < otherRank;
    }

    public final Tier base() {
        if (!this.strict) {
            return this;
        }
        // Index rank-1 gives the non-strict neighbour for strict ranks 1 to 9, for example rank 3
        // to TWO; for the strict rank-10 tier it lands on NINE, which is strict, so ZERO is
        // returned.
        Tier tier = VALUES[this.rank - 1];
        return !tier.strict ? tier : ZERO;
    }
}
