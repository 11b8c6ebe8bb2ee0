import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PdbUtil {
    
    /**
     * Reads PDB lines from standard input until a "__DONE__" line. It renumbers residues 1, 2,
     * 3... within each chain by rewriting only the resSeq field. Lines read before an exception
     * are still returned.
     */
    public static String[] renumberResidue() {
        ArrayList<String> record = new ArrayList<String>();
        try {
            BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
            String curKey = "", curChain = "", line = null;
            int resNum = 0;
            for (line = stdin.readLine(); line != null && !line.equals("__DONE__"); line = stdin.readLine()) {
                if (line.startsWith("ATOM") || line.startsWith("HETATM") || line.startsWith("TER")) {
                    // Columns 18-27 hold residue name, chain, resSeq and insertion code, so a
                    // changed insertion code also starts a new residue.
                    // A short line, such as a bare TER, is read with blanks for its missing
                    // columns.
                    String field = String.format("%-27s", line);
                    String key = field.substring(17, 27);
                    String chain = field.substring(21, 22);
                    String resSeq = field.substring(22,26);
                    
                    if(!key.equals(curKey)) {
                        curKey = key;
                        resNum += 1;
                    }
                    // Runs after the key check so the first residue of each chain gets 1, not 2.
                    if (!chain.equals(curChain)) {  // reset the resNum for each chain
                        curChain = chain;
                        resNum = 1;
                    }
                    if (line.startsWith("TER")) {
                    }
                    String curResSeq = String.valueOf(resNum);
                    curResSeq = FUNCTION.FormatString(curResSeq, resSeq.length(), false);
                    if(!resSeq.equals(curResSeq)) {
                        // The residue name and chain prefix anchor the replacement to the residue
                        // field.
                        String preKey = field.substring(17,22);
                        line = line.replaceFirst(preKey+resSeq, preKey+curResSeq);
                    }
                }
                record.add(line);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            System.out.println(ex.toString());
        }
        return record.toArray(new String[record.size()]);
    }
}
