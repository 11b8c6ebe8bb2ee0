/**
 * Writes one PDB file per chain, named from sDir, the structure ID and the chain ID, holding that
 * chain's atom records followed by every solvent record.
 */
public class SOLVENT { //PDB Solvent
	public void writeSolvent(String[] sPdb, int nLine, PDBINFO pInfo, String sDir){
		PDBREC[] pSolvent=new PDBREC[pInfo.nSolvent+200];
		int nSolvent=PDBREC.ReadSolvent(sPdb,nLine,pSolvent);
		
		PDBREC[][] pChain=new PDBREC[pInfo.iChainRes.length][];
		int[] nAtom=new int[pChain.length];		
		for(int i=0; i< pChain.length; i++){
			pChain[i]=new PDBREC[pInfo.iChainRes[i]*30];
			nAtom[i]=PDBREC.ReadPdbChain(sPdb,nLine,pChain[i],pInfo.sChain[i]);
		}
		for(int i=0; i< pInfo.iChainRes.length; i++){
			int nRec=0;
			String[] sData=new String[nLine];					
			String fname=sDir+pInfo.ID+"_"+pInfo.sChain[i]+".pdb";
			if(pInfo.iChainRes[i]<30){
				
			}
			for(int j=0; j<nAtom[i]; j++)
				sData[nRec++]=pChain[i][j].toPdbLine(nRec);
			for(int j=0; j<nSolvent; j++)
				sData[nRec++]=pSolvent[j].toPdbLine(nRec);
			WRITEFILE.WriteToFile(fname, sData);
		}
	}	
}
