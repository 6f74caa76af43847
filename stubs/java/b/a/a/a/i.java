// Stand-in for Fabric's Kit: the base of the kits Fabric starts.
package b.a.a.a;

public abstract class i {
}
