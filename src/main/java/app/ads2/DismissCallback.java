package app.ads2;

/** Функция возврата */
public interface DismissCallback {
	
    /**
     * Действие, выпоняемое после фиксации срабатывания таймера
     * @param obj
     */
	public void onDismiss(Object obj);

}
