import java.util.ArrayList;

/**
 * The records and waters of an interface between a ligand chain and the rest of the protein.
 */
public class InterfaceMainClass2_2 {
	//copies of the residues of every chain but iChain, numbered 1, 2, 3... in chain order
	public static AMINOACID[] getProtein(AMINOACID[][] a, int iChain){
		ArrayList<AMINOACID> s=new ArrayList<AMINOACID>();
		for(int i=0; i<a.length; i++)
			for(int j=0; i!=iChain&&j<a[i].length; j++)
				if(a[i][j]!=null){
					AMINOACID r=new AMINOACID(a[i][j]);
					r.m_resNum=s.size()+1;
					s.add(r);
				}
		return s.toArray(new AMINOACID[0]);
	}
	//***********************************************************************	
	public static PDBREC[] getPDBREC(AMINOACID[] a){
		return getPDBREC(a,null,null);
	}
	//records of the atoms with coordinates inside the box (any atom when Pmin is null)
	public static PDBREC[] getPDBREC(AMINOACID[] a, POINT3D Pmin, POINT3D Pmax){
		ArrayList<PDBREC> s=new ArrayList<PDBREC>();
		ATOM[] atom=new ATOM[200];
		for(int i=0; i<a.length; i++)
			if(a[i]!=null)
				for(int j=0, n=AMINOACID.getAtom(atom,a[i].m_atom,a[i].m_atom.length,Pmin,Pmax); j<n; j++)
					s.add(new PDBREC(atom[j],a[i]));
		return s.toArray(new PDBREC[0]);
	}
	//***********************************************************************	
	//waters in the box whose O is within proDist of both sides, or of one side and within
	//watDist of a water that is within proDist of the other
	public static AMINOACID[] getInterfaceWater(AMINOACID[] aWat, PDBREC[] pLig, PDBREC[] pRec, 
			POINT3D Pmin, POINT3D Pmax, double proDist, double watDist){
		POINT3D[] pO=new POINT3D[aWat.length];
		boolean[] bLig=new boolean[aWat.length], bRec=new boolean[aWat.length];
		for(int i=0; i<aWat.length; i++)
			if(aWat[i]!=null&&aWat[i].m_atom[0].m_coord!=null){
				pO[i]=aWat[i].m_atom[0].m_coord;
				bLig[i]=isNear(pO[i],pLig,proDist);
				bRec[i]=isNear(pO[i],pRec,proDist);
			}
		ArrayList<AMINOACID> s=new ArrayList<AMINOACID>();
		for(int i=0; i<aWat.length; i++)
			if(FUNCTION.isInBox(Pmin,Pmax,pO[i])){
				boolean bInterface=bLig[i]&&bRec[i];
				for(int k=0; k<aWat.length; k++)
					if(k!=i&&pO[k]!=null&&FUNCTION.Distance(pO[i],pO[k])<=watDist)
						bInterface|=(bLig[i]&&bRec[k])||(bRec[i]&&bLig[k]);
				if(bInterface)s.add(aWat[i]);
			}
		return s.toArray(new AMINOACID[0]);
	}
	private static boolean isNear(POINT3D p, PDBREC[] r, double d){
		for(int i=0; i<r.length; i++)
			if(FUNCTION.Distance(p,r[i].m_coord)<=d)return true;
		return false;
	}
	//***********************************************************************	
	public static void printInterfaceWater(AMINOACID[] aWat, boolean bTer, String chain){
		printInterfaceWater(aWat,bTer,chain,false);
	}
	//HETATM records of residue WAT in the chain, with the water's own number or 1, 2, 3...
	public static void printInterfaceWater(AMINOACID[] aWat, boolean bTer, String chain, boolean bRenumber){
		AMINOACID[] w=new AMINOACID[aWat.length];
		for(int i=0, n=0; i<aWat.length; i++)
			if(aWat[i]!=null){
				w[i]=new AMINOACID(aWat[i]);
				w[i].m_chain=chain;
				if(bRenumber)w[i].m_resNum=++n;
			}
		ArrayList<String> s=new ArrayList<String>();
		PDBREC.addLines(s,w,bTer);
		for(String line : s)
			System.out.println(line);
	}
}
