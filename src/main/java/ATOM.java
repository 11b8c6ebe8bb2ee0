/**
 * One atom: its name, its coordinates (null while unknown) and its type m_index, taken from the
 * first letter of the name: 0 C, 1 N, 2 O, 3 S, 4 H.
 */
public class ATOM {
	public String m_atName;
	public POINT3D m_coord=null;
	public int m_index=0;
	
	//van der Waals radii of C, N, O, S and H in coordinate units
	private static final int[] iRad={1700,1550,1520,1800,1200};
	public static final int[][] iSumRad50=SumRad(50);
	public static final int[][] iSumRad65=SumRad(65);
	public static final int[][] iSumRad70=SumRad(70);
	public static final int[][] iSumRad85=SumRad(85);
	public static final int[][] iSumRad95=SumRad(95);
	public static final int[][] iSumRad105=SumRad(105);
	
	public ATOM(String atName){
		m_atName=atName;
		m_index=Math.max(0,"CNOSH".indexOf(atName.trim().charAt(0)));
	}
	public ATOM(ATOM a){
		m_atName=a.m_atName;
		m_index=a.m_index;
		if(a.m_coord!=null)m_coord=new POINT3D(a.m_coord);
	}
	//***********************************************************************	
	public void setCoord(POINT3D p){
		m_coord=new POINT3D(p);
	}
	public boolean isHydrogen(){
		return m_index==4;
	}
	public boolean isBackbone(){
		String s=m_atName.trim();
		return s.equals("N")||s.equals("CA")||s.equals("C")||s.equals("O")||s.equals("H");
	}
	//***********************************************************************	
	//hydrogens and atoms without coordinates never clash
	public boolean isVDWClash(ATOM[] frame, int n){
		if(m_coord==null||isHydrogen())return false;
		for(int i=0; i<n; i++)
			if(frame[i]!=null&&frame[i].m_coord!=null&&!frame[i].isHydrogen()
				&&FUNCTION.Distance(m_coord,frame[i].m_coord)<iSumRad70[m_index][frame[i].m_index])
				return true;
		return false;
	}
	//***********************************************************************	
	//atoms are paired in order up to the smaller count
	public static double computeRMSD(ATOM[] a, int nA, ATOM[] b, int nB){
		int n=Math.min(nA,nB);
		if(n==0)return 0;
		double sum=0;
		for(int i=0; i<n; i++){
			double d=FUNCTION.Distance(a[i].m_coord,b[i].m_coord);
			sum+=d*d;
		}
		return Math.sqrt(sum/n);
	}
	//***********************************************************************	
	public static int ComputeVDWContact(ATOM[] a, int nA, ATOM[] b, int nB){
		int nContact=0;
		for(int i=0; i<nA; i++)
			for(int j=0; j<nB; j++)
				if(FUNCTION.Distance(a[i].m_coord,b[j].m_coord)<iSumRad105[a[i].m_index][b[j].m_index])
					nContact++;
		return nContact;
	}
	//***********************************************************************	
	private static int[][] SumRad(int percent){
		int[][] d=new int[5][5];
		for(int i=0; i<5; i++)
			for(int j=0; j<5; j++)
				d[i][j]=(iRad[i]+iRad[j])*percent/100;
		return d;
	}
}
