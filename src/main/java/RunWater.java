/**
 * Scans side-chain rotations of residues 1 to 9 of chain C in each of four structure files and
 * writes one tab-separated score row per pose. run loads each file through readFile. For each
 * residue it scores the starting pose, then steps each chi angle through twelve 30-degree values.
 * After every change it calls doAddWater and then doAnalysis. doAddWater must run first, because
 * it refreshes m_aWat and the box in m_Pmin and m_Pmax, which the scoring depends on. Chains C and
 * A are located by getChainIndex through m_Chain and m_nChain, which readFile sets.
 */
public class RunWater extends Thread {

	
	/**
	 * Default input, loaded by the constructor; run then replaces it with each name in its own
	 * list.
	 */
	private String m_sFileName = "1hhiA_P.pdb";
	
	private String m_Chain[] = new String[20];
	
	/**
	 * Only the first m_nChain entries of m_Chain are searched by getChainIndex.
	 */
	private int m_nChain = 0;
	
//	protein data
	
	private AMINOACID[][] m_aProtein;
	
//	waters
	
	private AMINOACID[] m_aWat = new AMINOACID[1000];
	
	/**
	 * One instance is reused by every doAddWater call; only its box and chains are set again each
	 * time.
	 */
	private ADDWAT m_water = new ADDWAT();
	
//  box
    
    private POINT3D m_Pmin = new POINT3D();
    
    private POINT3D m_Pmax = new POINT3D();

    /**
     * Starts the scan in the working folder, which holds the four input files.
     */
    public static void main(String args[]) {
    	
    	new RunWater().start();
    	
    }
    
    public RunWater() {
    	
    	readFile();
    	
    }
    
   public void  readFile() {
    	
    	
    	// Clearing the waters means doAnalysis reports zero water terms until doAddWater has run
    	// for the newly loaded file.
    	m_aWat = null;
    	
    	m_aProtein = null;
    	
    	String sData[] = new String[20000]; 
    	
    	READFILE.ReadString(m_sFileName, sData);
    	
   		m_Chain = new String[20];
   		
   		m_nChain = PDBREC.Getchain(sData, m_Chain);

    	// Each chain gets room for 2000 residues in m_Chain order, so m_aProtein[i] belongs to
    	// m_Chain[i].
    	m_aProtein = new AMINOACID[m_nChain][2000];
    	
		for (int i1 = 0; i1 < m_aProtein.length; i1++) {
		
   			PDBREC.ReadProteinPdb(sData, m_aProtein[i1],m_Chain[i1]);
			
		}   
   }
   
   public void  run() {
	   
	   String []inFile = {"1hhiA_P.pdb","1hhjA_P.pdb","1hhkA_P.pdb","1hhgA_P.pdb"};
	   
	   for ( int k = 0; k < inFile.length; k++){
	   
		   	m_sFileName = inFile[k];
		   	
		    readFile();
		    
		   	int resStart = 0;
		   	int numStart = 0;
		   	
			// One output file per input, e.g. 1hhiA_P.pdb gives Temp\1hhiA_P.pdb_Wat.txt; the
			// header is written with false and later rows with true.
			String fname = "Temp\\" + inFile[k] + "_Wat.txt";

			String sResult[] = new String[10];
			
			sResult[0] = "Res.\tNo.\tChi1\tChi2\tChi3\tChi4\tnClash\tnWat\tnHbond\tC-W.\tC-C.\tWRH\tWLH\tWWH\tRRH\tLLH\tRLH";
			
			WRITEFILE.AppendToFile(fname,sResult,false);
			
			String Chain = "C";
			
			int ChainIndex = this.getChainIndex(Chain);
			
			// Index 0 of the chain is never scanned.
			for (int iResNum = 1; iResNum <= 9; iResNum++){
				
				String resName = m_aProtein[ChainIndex][iResNum].m_resName;
				
				int nDih = m_aProtein[ChainIndex][iResNum].getNRDih();
				
				// These three residue types scan one dihedral fewer, so a TYR with nDih 3 is
				// scanned over two angles.
				if ( resName.equals("SER") || resName.equals("THR") || resName.equals("TYR"))
					
					nDih = nDih - 1;
				
				float[] Dih = {0f,0f,0f,0f};
				
				m_aProtein[ChainIndex][iResNum].computeRDih(Dih);
				
				AMINOACID aRef = new AMINOACID(m_aProtein[ChainIndex][iResNum]);
				
				// With resStart at 0, this holds for every iResNum, so each residue first gets a
				// row numbered 0 with its starting angles.
				if ( iResNum > resStart ) {

					this.doAddWater();
				  
					String s = this.doAnalysis();
					
					sResult[0] = resName + String.valueOf(iResNum)
					
					+ "\t" + String.valueOf(0) + "\t" + String.valueOf((int)Dih[0]) 
					+ "\t" + String.valueOf((int)Dih[1])
					+ "\t" + String.valueOf((int)Dih[2])
					+ "\t" + String.valueOf((int)Dih[3])		
					+ "\t" + s;
					
					WRITEFILE.AppendToFile(fname,sResult,true);
					
			    }
				
				if ( nDih > 0 ) {
					
					int no = 1;
				    
					// Angles are scanned one at a time, last first: Dih[j] takes 0, 30, up to 330,
					// giving 12 rows per angle numbered by no, so nDih 2 yields rows 1 to 24.
					for( int j = (nDih-1); j >= 0; j--){
						
						int degree = 30;
						
						for ( int n = 0; n < (360/degree); n++) {
							
							Dih[j] = n * degree;
							
							if ( iResNum > resStart || (no >= numStart && iResNum >= resStart) ){
								
								 m_aProtein[ChainIndex][iResNum].RotateSC(Dih);
								 
								 this.doAddWater();
								  
								 sResult[0] = m_aProtein[ChainIndex][iResNum].m_resName + String.valueOf(iResNum)
								 + "\t" +String.valueOf(no)
								 + "\t" + String.valueOf((int)Dih[0]) 
								 + "\t" + String.valueOf((int)Dih[1])
								 + "\t" + String.valueOf((int)Dih[2])
								 + "\t" + String.valueOf((int)Dih[3])		
								 + "\t" + this.doAnalysis();
									
								 WRITEFILE.AppendToFile(fname,sResult,true);
									
								// Restoring from the aRef copy and passing Dih to computeRDih
								// again makes every rotation start from the starting residue
								// rather than the previous pose.
								m_aProtein[getChainIndex(Chain)][iResNum] = new AMINOACID(aRef);
								
								m_aProtein[getChainIndex(Chain)][iResNum].computeRDih(Dih);

							}
	    			
	    			   no ++;
	    			   
	    			   try {

	    			    	// A 500 ms pause follows every step; an interruption is ignored and
	    			    	// the scan continues.
	    			    	sleep(500);

	    			   } catch (InterruptedException e){}
 							
						}
					}
				}
	    	}   
		}
			
    }
   
   private  void doAddWater(){
	   
	   
    	int indexL = this.getChainIndex("C");
		
		int indexR = this.getChainIndex("A");
		
		// Without both chains, or if both resolve to the same index, nothing is built and m_aWat
		// keeps its previous value.
		if ( indexL < 0 || indexR < 0 || indexL == indexR) return;
		

		ADDH addH = new ADDH();
		  
		addH.computeH(m_aProtein);
		
		// The box is taken from chain C alone and then passed through FUNCTION.GetPminPmax with
		// 6000d before m_water uses it.
		AMINOACID.getPminPmax(m_aProtein[indexL], m_Pmin, m_Pmax,false);

		FUNCTION.GetPminPmax(m_Pmin,m_Pmax, 6000d);

		m_water.setPminPmax(m_Pmin, m_Pmax);
		
		m_water.setProtein(m_aProtein[indexR]);
	
		m_water.setPep(m_aProtein[indexL]);
		
		// Water Builds Here
		
		m_water.computeWat();
		
		// A fresh 1000-slot array on each call means doAnalysis sees only the latest waters;
		// optimizeH then works on the proteins and these waters together.
		m_aWat = new AMINOACID[1000];
		
		m_water.getWater(m_aWat);
  
		addH.optimizeH(m_aProtein,m_aWat);
		   
      }

	
    private String doAnalysis(){
    	
        int nClash = 0;
        
    	int Hbond = 0;
        
    	int WWHbond = 0;
        
    	int RRHbond = 0;
        
    	int LLHbond = 0;
        
    	int WRHbond = 0;
        
    	int WLHbond = 0;
        
    	int RLHbond = 0;
      
    	int nWat = 0;
        
    	int nWatContact = 0;
        
    	int nContact = 0;
		
		int indexL = this.getChainIndex("C");
	
		int indexR = this.getChainIndex("A");
		
		// Water count, water contacts and the W-R, W-L and W-W H-bonds stay 0 while m_aWat is
		// null.
		if ( m_aWat != null )  {
			
		nWat = SCORE.CountWater(m_aWat);
		
		WWHbond = SCORE.ComputeHbond(m_aWat);
		
		for (int i = 0; i < m_nChain; i++){
			
			if ( m_aProtein != null && m_aProtein[i] != null ) {
				
				nWatContact += SCORE.ComputeWaterContact(m_aProtein[i],m_aWat);
			
				if ( i == indexR)  WRHbond = SCORE.ComputeHbond(m_aWat,m_aProtein[i]);
				
				else if ( i == indexL ) WLHbond =  SCORE.ComputeHbond(m_aWat,m_aProtein[i]);
			}
			
		}
		
		}
		
		// Clashes and hydrophobic contacts are summed over every chain, but intra-chain H-bonds
		// are kept only for chain A (RR) and chain C (LL).
		for (int i = 0; i < m_nChain; i++){
			
			if ( m_aProtein != null &&  m_aProtein[i] != null ){
			
				nClash += SCORE.ComputeVDWClash(m_aProtein[i]);
			
				nContact += SCORE.ComputeHydrophobicContact(m_aProtein[i]);
				
				if ( i == indexR )  RRHbond = SCORE.ComputeHbond(m_aProtein[i]); 
			
				else if ( i == indexL )   LLHbond =  SCORE.ComputeHbond(m_aProtein[i]);  
			
			}
			}
		
		// Cross-chain terms are counted only between A and C.
		if (indexR >=0 && indexL >=0 && indexR != indexL && m_aProtein != null && m_aProtein[indexR] != null && m_aProtein[indexL] != null){
			
			nClash += SCORE.ComputeVDWClash(m_aProtein[indexR],m_aProtein[indexL]);
			
			RLHbond =  SCORE.ComputeHbond(m_aProtein[indexR],m_aProtein[indexL]); 
			
			nContact += SCORE.ComputeHydrophobicContact(m_aProtein[indexR],m_aProtein[indexL]);
			
		}
		
        // The total adds all six H-bond categories; the returned string holds 11 tab-separated
        // values matching the header from nClash onward.
        Hbond = WWHbond + RRHbond + LLHbond + WRHbond + WLHbond + RLHbond;
        // 0	      1       2     3       4       5     6      7      8    9     10
        // clash   water   #H   w-conta   cont    W-R   W-L    W-W    R-R  L-L    R-L
		 
		String sResult = String.valueOf(nClash) + "\t" + String.valueOf(nWat) + "\t"
		
							+ String.valueOf(Hbond) + "\t" + String.valueOf(nWatContact) + "\t"
							
							+ String.valueOf(nContact) + "\t" + String.valueOf(WRHbond) + "\t"
							
							+ String.valueOf(WLHbond) + "\t" + String.valueOf(WWHbond) + "\t"
							
							+ String.valueOf(RRHbond) + "\t" + String.valueOf(LLHbond) + "\t" 
							
							+ String.valueOf(RLHbond);
		
		return sResult;
		
        }
	
   /**
    * Linear search that trims the argument but not the stored names; returns -1 when the chain is
    * absent.
    */
   private int getChainIndex(String ChainName){
	   
		for (int i = 0; i < m_nChain; i++){
			
			if ( m_Chain[i].equals(ChainName.trim()) )  return i;
			
			}
		
		return -1;
		
	}
      
      
}
