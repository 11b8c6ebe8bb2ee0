/**
 * What SOLVENT.writeSolvent needs of a PDB entry, filled by its caller.
 */
public class PDBINFO {
	public String ID;
	public String[] sChain;
	public int[] iChainRes;
	public int nSolvent;
}
