/*
 * Plain data holder for one row of the categories table, carrying its category id, name and
 * picture URL between CategoryDao and callers, with no validation.
 */
package unnamed;

public class Category {
		private String name;

        private int idCategory;

        private String urlPicture;

        public void setIdCategory(int i) {
            this.idCategory = i;
        }

        public int getIdCategory(){
            return this.idCategory;
        }

        public void setName(String string){
            this.name=string;
        }

        public String getName(){
            return name;
        }

        public String getUrlPicture() {
            return this.urlPicture;
        }

        public void setUrlPicture(String url) {
            this.urlPicture=url;
        }
    }
