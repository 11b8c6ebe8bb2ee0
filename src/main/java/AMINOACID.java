/**
 * A residue built from its AAINFO template: one ATOM per template atom, coordinates null until
 * read or placed. m_Zmat holds per atom [0] the dihedral reference, [1] the angle reference and
 * [2] the bonded atom; m_Zval the bond, angle and dihedral of a polar H; m_Chi the chi atoms.
 */
public class AMINOACID {
	public String m_resName;
	public int m_resNum;
	public String m_chain="";
	public ATOM[] m_atom;
	public int[][] m_Zmat;
	public float[][] m_Zval;
	public int[] m_Chi;
	public int[] m_Acceptor;
	public int[] m_DonorH;
	
	public AMINOACID(String resName, int resNum){
		m_resName=resName;
		m_resNum=resNum;
		String[] sAtom=AAINFO.getTemplate(resName);
		if(sAtom==null)sAtom=new String[0];
		int n=sAtom.length;
		String[][] sField=new String[n][];
		m_atom=new ATOM[n];
		m_Zmat=new int[n][3];
		m_Zval=new float[n][];
		int[] iChi=new int[n], iAcceptor=new int[n], iDonorH=new int[n];
		int nChi=0, nAcceptor=0, nDonorH=0;
		for(int j=0; j<n; j++){
			sField[j]=sAtom[j].split("/");
			if(sField[j][0].endsWith("*"))iChi[nChi++]=j;
			m_atom[j]=new ATOM(sField[j][0].replace("*",""));
		}
		for(int j=0; j<n; j++){
			for(int k=0; k<3; k++)m_Zmat[j][k]=IndexOfAtom(sField[j][k+1]);
			if(sField[j].length>4)
				m_Zval[j]=new float[]{Float.parseFloat(sField[j][4]),Float.parseFloat(sField[j][5]),Float.parseFloat(sField[j][6])};
			//every O and HIS ND1 accept; every (polar) H is donated
			if(m_atom[j].m_index==2||(resName.equals("HIS")&&m_atom[j].m_atName.equals("ND1")))iAcceptor[nAcceptor++]=j;
			if(m_atom[j].isHydrogen())iDonorH[nDonorH++]=j;
		}
		m_Chi=java.util.Arrays.copyOf(iChi,nChi);
		m_Acceptor=java.util.Arrays.copyOf(iAcceptor,nAcceptor);
		m_DonorH=java.util.Arrays.copyOf(iDonorH,nDonorH);
	}
	//the template arrays are shared, the atoms copied
	public AMINOACID(AMINOACID a){
		m_resName=a.m_resName;
		m_resNum=a.m_resNum;
		m_chain=a.m_chain;
		m_atom=new ATOM[a.m_atom.length];
		for(int j=0; j<m_atom.length; j++)m_atom[j]=new ATOM(a.m_atom[j]);
		m_Zmat=a.m_Zmat;
		m_Zval=a.m_Zval;
		m_Chi=a.m_Chi;
		m_Acceptor=a.m_Acceptor;
		m_DonorH=a.m_DonorH;
	}
	//***********************************************************************	
	public int IndexOfAtom(String name){
		for(int j=0; j<m_atom.length; j++)
			if(m_atom[j].m_atName.equals(name.trim()))return j;
		return -1;
	}
	public boolean isAcceptor(int j){
		return FUNCTION.isFound(m_Acceptor,j);
	}
	public boolean isDonorH(int j){
		return FUNCTION.isFound(m_DonorH,j);
	}
	//***********************************************************************	
	public int getNRDih(){
		return m_Chi.length;
	}
	//the chi values in degrees; a chi with an atom not placed is left as it was
	public void computeRDih(float[] Dih){
		for(int k=0; k<m_Chi.length; k++){
			POINT3D[] p=getChiPoints(k);
			if(p!=null)Dih[k]=(float)FUNCTION.Dihedral(p[0],p[1],p[2],p[3]);
		}
	}
	//sets each chi by turning every atom bonded beyond its axis
	public void RotateSC(float[] Dih){
		for(int k=0; k<m_Chi.length; k++){
			POINT3D[] p=getChiPoints(k);
			if(p==null)continue;
			double delta=Dih[k]-FUNCTION.Dihedral(p[0],p[1],p[2],p[3]);
			int c=m_Zmat[m_Chi[k]][2];
			for(int j=0; j<m_atom.length; j++)
				if(m_atom[j].m_coord!=null&&isBeyond(j,c)){
					POINT3D q=m_atom[j].m_coord;
					m_atom[j].m_coord=FUNCTION.Coord(p[0],p[1],p[2],FUNCTION.Distance(p[2],q),
							FUNCTION.Angle(p[1],p[2],q),FUNCTION.Dihedral(p[0],p[1],p[2],q)+delta);
				}
		}
	}
	private POINT3D[] getChiPoints(int k){
		int[] z=m_Zmat[m_Chi[k]];
		POINT3D[] p={m_atom[z[0]].m_coord,m_atom[z[1]].m_coord,m_atom[z[2]].m_coord,m_atom[m_Chi[k]].m_coord};
		for(int i=0; i<4; i++)
			if(p[i]==null)return null;
		return p;
	}
	//true when the bonded atoms ([2]) lead from atom j to atom c
	private boolean isBeyond(int j, int c){
		for(int i=m_Zmat[j][2], n=0; i>=0&&n<m_atom.length; i=m_Zmat[i][2], n++)
			if(i==c)return j!=c;
		return false;
	}
	//***********************************************************************	
	public int getSCAtom(ATOM[] dest){
		int n=0;
		for(int j=0; j<m_atom.length; j++)
			if(m_atom[j].m_coord!=null&&!m_atom[j].isBackbone())dest[n++]=m_atom[j];
		return n;
	}
	//***********************************************************************	
	//bounds of the atoms with coordinates; bWiden widens the box already there
	public static void getPminPmax(AMINOACID[] a, POINT3D Pmin, POINT3D Pmax, boolean bWiden){
		ATOM[] atom=new ATOM[countAtom(a)];
		int n=getAtom(atom,a);
		for(int i=0; i<n; i++){
			POINT3D p=atom[i].m_coord;
			if(i==0&&!bWiden){
				Pmin.x=Pmax.x=p.x; Pmin.y=Pmax.y=p.y; Pmin.z=Pmax.z=p.z;
			}
			Pmin.x=Math.min(Pmin.x,p.x); Pmin.y=Math.min(Pmin.y,p.y); Pmin.z=Math.min(Pmin.z,p.z);
			Pmax.x=Math.max(Pmax.x,p.x); Pmax.y=Math.max(Pmax.y,p.y); Pmax.z=Math.max(Pmax.z,p.z);
		}
	}
	private static int countAtom(AMINOACID[] a){
		int n=0;
		for(int i=0; i<a.length; i++)
			if(a[i]!=null)n+=a[i].m_atom.length;
		return n;
	}
	//***********************************************************************	
	//each getAtom returns the new count and takes only atoms with coordinates
	public static int getAtom(ATOM[] dest, AMINOACID[] a){
		int n=0;
		for(int i=0; i<a.length; i++)
			if(a[i]!=null)n=getAtom(dest,n,a[i].m_atom,a[i].m_atom.length,null,null);
		return n;
	}
	public static int getAtom(ATOM[] dest, ATOM[] src, int nSrc, POINT3D Pmin, POINT3D Pmax){
		return getAtom(dest,0,src,nSrc,Pmin,Pmax);
	}
	//appends after nStart the atoms inside the box (any atom when Pmin is null)
	public static int getAtom(ATOM[] dest, int nStart, ATOM[] src, int nSrc, POINT3D Pmin, POINT3D Pmax){
		int n=nStart;
		for(int i=0; i<nSrc; i++)
			if(src[i]!=null&&src[i].m_coord!=null&&(Pmin==null||FUNCTION.isInBox(Pmin,Pmax,src[i].m_coord)))
				dest[n++]=src[i];
		return n;
	}
	public static int getAtomNoH(ATOM[] dest, AMINOACID a){
		return getAtomNoH(dest,0,a);
	}
	public static int getAtomNoH(ATOM[] dest, AMINOACID[] a, String chain){
		int n=0;
		for(int i=0; i<a.length; i++)
			if(a[i]!=null&&a[i].m_chain.equals(chain))n=getAtomNoH(dest,n,a[i]);
		return n;
	}
	private static int getAtomNoH(ATOM[] dest, int n, AMINOACID a){
		for(int j=0; j<a.m_atom.length; j++)
			if(a.m_atom[j].m_coord!=null&&!a.m_atom[j].isHydrogen())dest[n++]=a.m_atom[j];
		return n;
	}
}
