/*
 * Plain holder of two Integer and two Long values with value equality. equals and hashCode call
 * methods on all four fields, so they need non-null values. The hash is ((a*31 + b)*31 + c)*31 + d
 * over the fields' own hashes; for example 1, 2, 3L and 4L give 31810.
 */
package app.iptv;

public final class Quad {
    public final Integer a;
    public final Integer b;
    public final Long c;
    public final Long d;

    public Quad(Integer num, Integer num2, Long l, Long l2) {
        this.a = num;
        this.b = num2;
        this.c = l;
        this.d = l2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Quad)) {
            return false;
        }
        Quad other = (Quad) obj;
        return this.a.equals(other.a) && this.b.equals(other.b) && this.c.equals(other.c) && this.d.equals(other.d);
    }

    @Override
    public final int hashCode() {
        return this.d.hashCode() + ((this.c.hashCode() + ((this.b.hashCode() + (this.a.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Quad(a=" + this.a + ", b=" + this.b + ", c=" + this.c + ", d=" + this.d + ")";
    }
}
