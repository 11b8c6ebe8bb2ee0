import java.util.ArrayList;

/**
 * Places the polar hydrogens of residues from their template values, and turns hydroxyl and
 * water hydrogens to the orientation with the most H-bonds.
 */
public class ADDH {
	public ADDH(){}
	//***********************************************************************	
	public void computeH(AMINOACID[][] aPro){
		for(int c=0; c<aPro.length; c++)
			for(int i=0; i<aPro[c].length; i++)
				if(aPro[c][i]!=null)
					for(int j=0; j<aPro[c][i].m_atom.length; j++)
						if(aPro[c][i].m_Zval[j]!=null)
							placeH(aPro[c][i],j,aPro[c][i].m_Zval[j][2]);
						else if(aPro[c][i].m_atom[j].m_atName.equals("H"))
							placeAmideH(aPro[c][i],j,i>0?aPro[c][i-1]:null);
		setHydroxylH(aPro,new AMINOACID[0]);
	}
	//***********************************************************************	
	//each water in turn takes the orientation with the most H-bonds with the residues and the
	//waters placed before it, then the hydroxyl H's are set again with the waters
	public void optimizeH(AMINOACID[][] aPro, AMINOACID[] aWat){
		AMINOACID[] aPlaced=new AMINOACID[aWat.length];
		for(int i=0; i<aWat.length; i++){
			if(aWat[i]==null||aWat[i].m_atom[0].m_coord==null)continue;
			AMINOACID[] w={aWat[i]};
			POINT3D pO=w[0].m_atom[0].m_coord;
			AMINOACID[] near=getNear(pO,aPro,aPlaced,w[0]);
			//a water with no acceptor in reach keeps this orientation
			double a=Math.toRadians(104.5);
			POINT3D[] pBest={new POINT3D(pO.x+957,pO.y,pO.z),
					new POINT3D((float)(pO.x+957*Math.cos(a)),(float)(pO.y+957*Math.sin(a)),pO.z)};
			int nBest=-1;
			for(int k=0; k<near.length; k++)
				for(int iA : near[k].m_Acceptor){
					POINT3D pA=near[k].m_atom[iA].m_coord;
					if(pA==null||FUNCTION.Distance(pO,pA)>3500||FUNCTION.Distance(pO,pA)==0)continue;
					//H1 towards the acceptor, H2 turned about O-H1
					POINT3D pH1=FUNCTION.ComputePoint(pA,pO,-957);
					POINT3D pRef=new POINT3D(pH1);
					if(Math.abs(pH1.x-pO.x)<800)pRef.x+=1000;
					else pRef.y+=1000;
					for(int dih=0; dih<360; dih+=30){
						w[0].m_atom[1].m_coord=pH1;
						w[0].m_atom[2].m_coord=FUNCTION.Coord(pRef,pH1,pO,957,104.5,dih);
						int n=SCORE.ComputeHbond(w,near);
						if(n>nBest){
							nBest=n;
							pBest=new POINT3D[]{pH1,w[0].m_atom[2].m_coord};
						}
					}
				}
			w[0].m_atom[1].m_coord=pBest[0];
			w[0].m_atom[2].m_coord=pBest[1];
			aPlaced[i]=w[0];
		}
		setHydroxylH(aPro,aWat);
	}
	//***********************************************************************	
	//the hydroxyl H (last chi of SER, THR, TYR) at the value among 0, 30, ..., 330 that gives the
	//most H-bonds with the other residues and the waters
	private void setHydroxylH(AMINOACID[][] aPro, AMINOACID[] aWat){
		for(int c=0; c<aPro.length; c++)
			for(int i=0; i<aPro[c].length; i++){
				AMINOACID[] r={aPro[c][i]};
				if(r[0]==null||!(r[0].m_resName.equals("SER")||r[0].m_resName.equals("THR")||r[0].m_resName.equals("TYR")))
					continue;
				int j=r[0].m_Chi[r[0].m_Chi.length-1];
				POINT3D pO=r[0].m_atom[r[0].m_Zmat[j][2]].m_coord;
				if(pO==null)continue;
				AMINOACID[] near=getNear(pO,aPro,aWat,r[0]);
				int nBest=-1, iBest=0;
				for(int dih=0; dih<360&&placeH(r[0],j,dih); dih+=30){
					int n=SCORE.ComputeHbond(r,near);
					if(n>nBest){
						nBest=n;
						iBest=dih;
					}
				}
				placeH(r[0],j,iBest);
			}
	}
	//the residues and waters, but self, with an atom within 5 Å of p along each axis
	private AMINOACID[] getNear(POINT3D p, AMINOACID[][] aPro, AMINOACID[] aWat, AMINOACID self){
		POINT3D Pmin=FUNCTION.minPt(p,5000), Pmax=FUNCTION.maxPt(p,5000);
		ArrayList<AMINOACID> s=new ArrayList<AMINOACID>();
		ATOM[] atom=new ATOM[200];
		for(int c=0; c<=aPro.length; c++){
			AMINOACID[] a=c<aPro.length?aPro[c]:aWat;
			for(int i=0; i<a.length; i++)
				if(a[i]!=null&&a[i]!=self&&AMINOACID.getAtom(atom,a[i].m_atom,a[i].m_atom.length,Pmin,Pmax)>0)
					s.add(a[i]);
		}
		return s.toArray(new AMINOACID[0]);
	}
	//***********************************************************************	
	//a polar H from its z-matrix row at the dihedral dih; false when a reference is not placed
	private boolean placeH(AMINOACID r, int j, double dih){
		int[] z=r.m_Zmat[j];
		POINT3D a=r.m_atom[z[0]].m_coord, b=r.m_atom[z[1]].m_coord, c=r.m_atom[z[2]].m_coord;
		if(a==null||b==null||c==null)return false;
		double angle=r.m_Zval[j][1];
		if(angle<0)angle=180-FUNCTION.Angle(b,c,a)/2;
		r.m_atom[j].m_coord=FUNCTION.Coord(a,b,c,r.m_Zval[j][0],angle,dih);
		return true;
	}
	//in the peptide plane opposite CA; in a chain's first residue, or after a break, from CA and C
	private void placeAmideH(AMINOACID r, int j, AMINOACID prev){
		POINT3D pN=r.m_atom[r.IndexOfAtom("N")].m_coord;
		POINT3D pCA=r.m_atom[r.IndexOfAtom("CA")].m_coord;
		POINT3D pC=r.m_atom[r.IndexOfAtom("C")].m_coord;
		POINT3D pCprev=prev==null?null:prev.m_atom[prev.IndexOfAtom("C")].m_coord;
		if(pN==null||pCA==null)return;
		if(pCprev!=null&&FUNCTION.Distance(pCprev,pN)<2000)
			r.m_atom[j].m_coord=FUNCTION.Coord(pCA,pCprev,pN,1010,120,180);
		else if(pC!=null)
			r.m_atom[j].m_coord=FUNCTION.Coord(pC,pCA,pN,1010,109.5,180);
	}
}
